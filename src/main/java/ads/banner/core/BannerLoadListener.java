/*
 * Callback for banner failures, which carry ReportParams details, and for the ad closing.
 */
package ads.banner.core;

import ads.loader.core.report.ReportParams;

public interface BannerLoadListener {
    void onError(final ReportParams error);

    void onAdClosed();
}
