package app.sdk.sdk.core.model;

import java.util.HashMap;
import java.util.Map;

import app.ads.model.ErrorInfo;
import app.sdk.core.model.config.Endpoint;
import app.sdk.core.base.model.AdException;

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

    private int code;
    private ErrorInfo error;

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public ErrorInfo getStatus() {
        return error;
    }

    public AdException toException() {
        return new AdException(String.valueOf(code), error == null ? null : error.getCode());
    }

    public boolean isValid() {
        return !sessions.isEmpty();
    }
}
