package ads.loader.core.config;

/**
 * Runtime settings of the ad loaders: how long a load report waits before it ends with its
 * default status (ReportScheduler), and a load before it times out (TimeoutCallback).
 */
public final class RuntimeConfig {

    private static final AdConfig AD_CONFIG = new AdConfig();

    private RuntimeConfig() {
    }

    public static AdConfig getAdConfig() {
        return AD_CONFIG;
    }

    public static final class AdConfig {
        private volatile long reportTimeout = 30_000L;

        public long getReportTimeout() {
            return reportTimeout;
        }
    }
}
