/*
 * Carries one ReportExtras config taken from a Builder; the Builder field is package-private, so
 * only this package can set it before build().
 */
package ads.loader.core.report;

import app.ads.revenue.ReportExtras;

/**
 * 报告选项
 */
public final class ReportOptions {

    public ReportExtras config;

    public ReportOptions(ReportOptions.Builder builder) {
        config = builder.config;
    }

    public static class Builder {

        ReportExtras config;

        public ReportOptions build() {
            ReportOptions ctx = new ReportOptions(this);
            return ctx;
        }

    }

}
