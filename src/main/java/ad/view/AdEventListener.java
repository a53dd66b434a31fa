/*
 * Receives an AdLoader2's ad events on the main thread, and only while that loader has not been
 * destroyed.
 */
package ad.view;

import ads.loader.core.report.ReportContext;

public interface AdEventListener {
    void onAdLoaded(AdContainerLayout container, ReportContext context);
    
    void onAdExpired(AdContainerLayout container);
    
    void onAdDismissed(AdContainerLayout container);
    
    void onAdClicked(AdContainerLayout container, ReportContext context);
}
