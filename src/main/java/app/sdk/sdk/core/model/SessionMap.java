package app.sdk.sdk.core.model;

import java.util.HashMap;
import java.util.Map;

import app.sdk.core.model.config.Endpoint;

/**
 * The page configs of one config response, by page name.
 */
public class SessionMap {
    private final Map<String, Endpoint> sessions = new HashMap<>();

    public void putSession(String name, Endpoint endpoint) {
        sessions.put(name, endpoint);
    }

    public Map<String, Endpoint> getSessions() {
        return sessions;
    }

    public void setSessions(Map<String, Endpoint> map) {
        sessions.clear();
        sessions.putAll(map);
    }

    public boolean isValid() {
        return !sessions.isEmpty();
    }
}
