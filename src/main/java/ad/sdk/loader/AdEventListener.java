/*
 * Callbacks for an ad's lifecycle events; each receives the ad's ReportContext, except errors,
 * which get ReportParams describing the failure.
 */
package ad.sdk.loader;

import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;

public interface AdEventListener {

    void onAdStart(ReportContext ad);

    void onAdLoad(ReportContext ad);

    void onAdClosed(ReportContext ad);

    void onAdReward(ReportContext ad);

    void onAdError(ReportParams error);

    void onAdImpression(ReportContext ad);

    void onAdExpired(ReportContext ad);

}
