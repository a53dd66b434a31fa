/*
 * Callback for banner readiness and errors, plus per-ad load and show events.
 */
package ads.banner.core;

import ads.loader.core.report.ReportParams;

public interface BannerEventCallback {
    void onReady();
    void onError(ReportParams msg);

    void onLoaded(AdManager  ad);

    void onShown(AdManager ad);
}
