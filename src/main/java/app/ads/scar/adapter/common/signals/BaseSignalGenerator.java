package app.ads.scar.adapter.common.signals;

import android.content.Context;

import app.ads.scar.adapter.common.SignalOutput;

/**
 * Asks for the signal of each placement and tells the listener once all have answered.
 */
public abstract class BaseSignalGenerator implements SignalGenerator {

    @Override
    public void generateSignals(Context context, String[] interstitialIds, String[] rewardedIds, final SignalsListener listener) {
        final SignalOutput output = new SignalOutput();
        RewardedAdSource source = new RewardedAdSource();
        for (String placementId : interstitialIds) {
            source.enter();
            generateSignal(context, placementId, true, output, source);
        }
        for (String placementId : rewardedIds) {
            source.enter();
            generateSignal(context, placementId, false, output, source);
        }
        source.notify(() -> listener.onSignalsCollected(output));
    }

    /**
     * Records that the operation is not supported and lets the waiting source go on.
     */
    protected void reportFailure(String message, SignalOutput signalOutput, RewardedAdSource rewardedAdSource) {
        signalOutput.setErrorMessage(String.format("Operation Not supported: %s.", message));
        rewardedAdSource.leave();
    }
}
