package ads.nativead.sdk.loader.core.provider;

import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;

/** Show events of a native provider's ad. */
public interface AdShowListener {

    void onShowFailed(ReportParams error);

    void onAdShown(ReportContext ad);

    void onAdDismissed(ReportContext ad);

    void onAdClicked(ReportContext ad);
}
