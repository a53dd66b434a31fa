package app.ads.sdk.loader.core.revenue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.revenue.AdInfo;

/** The ad impression reports: what was shown, where, and what it earned. */
public final class RevenueEvents {
    public static final List<AdInfo> impressions = new CopyOnWriteArrayList<>();

    private RevenueEvents() {
    }

    public static final class AdPreloader {
        public void sendImpression(AdInfo adInfo, String adid, String label, String placement, double revenue,
                                   String currency, int adState) {
            impressions.add(adInfo);
        }
    }
}
