/*
 * Receives the calls AdSource relays on the main thread, with the same ReportParams passed through
 * unchanged.
 */
package ad.view;

import ads.loader.core.report.ReportParams;

public interface NativeAdInitListener {
    void onAdLoaded(ReportParams data);
    
    void onNativeAdLoaded();
}
