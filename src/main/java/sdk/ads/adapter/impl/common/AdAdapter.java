package sdk.ads.adapter.impl.common;

import android.app.Activity;
import android.content.Context;

import app.ads.scar.adapter.common.signals.SignalGenerator;
import sdk.ads.adapter.impl.common.ad.AdConfig;

/**
 * A SCAR adapter over one ad SDK version: signals, loads and shows by placement.
 */
public interface AdAdapter {

    void getSignals(Context context, String[] interstitialIds, String[] rewardedIds, SignalGenerator.SignalsListener listener);

    void loadInterstitial(Context context, AdConfig adConfig, InterstitialAdListener listener);

    void loadRewarded(Context context, AdConfig adConfig, AdEventListener listener);

    void show(Activity activity, String placementId);
}
