package app.ads.scar.adapter.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects the SCAR signals of one request: the query string per placement, or the error that
 * stopped a placement.
 */
public class SignalOutput {

    private final Map<String, String> signals = new HashMap<>();
    private String errorMessage;

    public synchronized void addSignal(String placementId, String query) {
        signals.put(placementId, query);
    }

    public synchronized Map<String, String> getSignals() {
        return new HashMap<>(signals);
    }

    public synchronized void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public synchronized String getErrorMessage() {
        return errorMessage;
    }
}
