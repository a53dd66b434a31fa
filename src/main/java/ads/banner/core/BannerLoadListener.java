package ads.banner.core;

import ads.loader.core.report.ReportParams;

public interface BannerLoadListener {
    void onAdError(final ReportParams error);

    void onAdClosed();
}
