/*
 * Wraps an optional AdTracker and ReportScheduler in one context object, built from a tracker, a
 * record or a scheduler; a null argument yields an empty context with both references null.
 */
package ads.loader.core.report;

import app.ads.revenue.AdInfo;

/**
 * 报告上下文
 */
public final class ReportContext {


    /**
     * Builds the context from the tracker's current record first, then attaches the tracker;
     * forScheduler follows the same order with the scheduler's record.
     */
    public static ReportContext forTracker(AdTracker proxy) {
        if (proxy != null) {
            AdInfo record = proxy.getRecord();
            ReportContext ctx = forRecord(record);
            ctx.tracker = proxy;
            return ctx;
        }
        return new ReportContext();
    }

    /**
     * Each call returns a new context, never a shared instance.
     */
    public static ReportContext forRecord(AdInfo record) {
        if (record != null) {
            ReportContext ctx = new ReportContext();
            record.getLoadTime();
            record.getAdFormatType();
            return ctx;
        }
        return new ReportContext();
    }

    public static ReportContext forScheduler(ReportScheduler scheduler) {
        if (scheduler != null) {
            AdInfo record = scheduler.getRecord();
            ReportContext ctx = forRecord(record);
            ctx.report = scheduler;
            return ctx;
        }
        return new ReportContext();
    }

    private AdTracker tracker;
    private ReportScheduler report;

    public final void setTracker(AdTracker tracker) {
        this.tracker = tracker;
    }

    public final AdTracker getTracker() {
        return this.tracker;
    }

    public final ReportScheduler getReport() {
        return report;
    }

    public final void setReport(ReportScheduler scheduler) {
        report = scheduler;
    }
}
