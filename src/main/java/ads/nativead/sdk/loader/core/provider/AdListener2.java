package ads.nativead.sdk.loader.core.provider;

import ads.loader.core.report.ReportParams;

/** Load result of a native provider. */
public interface AdListener2 {

    void onAdFailedToLoad(ReportParams error);

    void onAdLoaded();
}
