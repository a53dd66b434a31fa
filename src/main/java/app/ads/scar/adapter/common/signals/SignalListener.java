package app.ads.scar.adapter.common.signals;

/**
 * Receives the query generated for a placement, or why none was.
 */
public interface SignalListener {

    void onSuccess(String placementId, String query, Object queryInfo);

    void onFailure(String errorMessage);
}
