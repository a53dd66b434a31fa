/*
 * Callbacks a loader sends over one load and show cycle; onAdLoaded carries nothing, load failures
 * carry ReportParams, and show events carry a ReportContext.
 */
package ads.loader.impl;

import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;

public interface AdEventListener {
    void onAdReady(ReportContext params);

    void onAdLoaded();

    void onAdOpened(ReportContext params);

    void onAdFailedToLoad(ReportParams params);

    void onAdPresented(ReportContext params);

    void onAdClosed(ReportContext params);

    void onAdError(ReportParams params, ReportContext ctx);
}
