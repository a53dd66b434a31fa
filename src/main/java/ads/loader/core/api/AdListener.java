package ads.loader.core.api;

import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;

/** Show events of a provider's ad. */
public interface AdListener {

    void onAdReady(ReportContext ad);

    void onAdReward(ReportContext ad);

    void onAdExpired(ReportContext ad);

    void onAdImpression(ReportContext ad);

    void onAdError(ReportParams error);
}
