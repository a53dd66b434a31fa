/*
 * Adapts GMA's query-info generation callback to a SignalListener. A failure passes its message
 * straight through. A success reports the stored placement id together with the generated query
 * string and the full QueryInfo object.
 */
package ads.scar.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import app.ads.scar.adapter.common.signals.SignalListener;

public class PlacementQueryCallback extends QueryInfoGenerationCallback {
    private String placementId;
    private SignalListener listener;

    public PlacementQueryCallback(String placementId, SignalListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.onFailure(errorMessage);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(placementId, queryInfo.getQuery(), queryInfo);
    }
}
