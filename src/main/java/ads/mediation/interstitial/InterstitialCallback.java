/*
 * Called by AdCallbackBridge, InterstitialLoader and LoaderStateListener with load, show and
 * display events. InterstitialAdManager's implementation relays them to its listeners.
 */
package ads.mediation.interstitial;

import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;

public interface InterstitialCallback {
    void onAdClicked(ReportContext reportContext);

    void onAdClosed(ReportContext reportContext);

    void onAdOpened(ReportContext reportContext);

    void onAdShown(ReportContext reportContext);

    void onInterstitialAdLoaded();

    void onLoadFailed(ReportParams reportParams);

    void onShowFailed(ReportParams reportParams);
}
