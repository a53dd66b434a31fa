package app.ads.loader;

import ads.loader.core.report.ReportParams;

/**
 * Copy of a {@link ReportParams} that keeps its first four values and leaves the last two empty.
 */
public final class LoadedAd extends ReportParams {
    public LoadedAd(ReportParams reportParams) {
        super(reportParams.getAppId(), reportParams.getDeviceId(), reportParams.getChannel(), reportParams.getVersion(), null, null);
    }
}
