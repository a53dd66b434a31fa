package app.ads.scar.adapter.common.signals;

import android.content.Context;

import app.ads.scar.adapter.common.SignalOutput;

/**
 * Generates SCAR signals for placements.
 */
public interface SignalGenerator {

    void generateSignals(Context context, String[] interstitialIds, String[] rewardedIds, SignalsListener listener);

    void generateSignal(Context context, String placementId, boolean isFullScreen, SignalOutput signalOutput, RewardedAdSource rewardedAdSource);

    void generateSignalWithoutPlacement(Context context, boolean isFullScreen, SignalOutput signalOutput, RewardedAdSource rewardedAdSource);

    /**
     * Told once every placement asked for has its signal or its error.
     */
    interface SignalsListener {
        void onSignalsCollected(SignalOutput signalOutput);
    }
}
