package app.ads.scar.adapter.common.signals;

import app.ads.scar.adapter.common.SignalOutput;

/**
 * Stores a generated query info for its placement, adds its query to the output and lets the
 * waiting source go on.
 */
public class SignalResultCallback<T> implements SignalListener {

    private final SignalOutput signalOutput;
    private final ValueSupplier<T> store;
    private final RewardedAdSource source;

    public SignalResultCallback(SignalOutput signalOutput, ValueSupplier<T> store, RewardedAdSource source) {
        this.signalOutput = signalOutput;
        this.store = store;
        this.source = source;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(String placementId, String query, Object queryInfo) {
        store.put(placementId, (T) queryInfo);
        signalOutput.addSignal(placementId, query);
        source.leave();
    }

    @Override
    public void onFailure(String errorMessage) {
        signalOutput.setErrorMessage(errorMessage);
        source.leave();
    }
}
