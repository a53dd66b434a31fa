/*
 * AdSource's default implementation relays both calls to its NativeAdInitListener on the main
 * thread.
 */
package ad.view;

import ads.loader.core.report.ReportParams;

public interface NativeAdCallback {
    void onAdLoadedCallback(ReportParams data);
    
    void onNativeAdLoaded();
}
