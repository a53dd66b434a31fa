package app.ads.sdk.loader.core.revenue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Sums the ad revenue it is given, per kind of report and ad type. */
public final class RevenueTracker {
    private static final RevenueTracker INSTANCE = new RevenueTracker();
    public final Map<String, Double> totals = new ConcurrentHashMap<>();

    public static RevenueTracker getInstance() {
        return INSTANCE;
    }

    private void add(String kind, String adType, double revenue) {
        totals.merge(kind + "/" + adType, revenue, Double::sum);
    }

    public void trackSourceRevenue(String adType, double revenue, String currency) {
        add("source", adType, revenue);
    }

    public void trackFallbackRevenue(String adType, double revenue, String currency) {
        add("fallback", adType, revenue);
    }

    public void trackRevenue(String adType, double revenue, String currency) {
        add("revenue", adType, revenue);
    }

    public void accumulateRevenue(String adType, double revenue, String currency) {
        add("total", adType, revenue);
    }
}
