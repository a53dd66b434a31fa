// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which is not served: called members only.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.impl.mediation.StubMaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/** Banner view: loadAd delivers an ad and reports its display and revenue. */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxAdView(String adUnitId, Context context) { this(adUnitId, MaxAdFormat.BANNER, context); }

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    public void setExtraParameter(String key, String value) {}
    public void setPlacement(String placement) {}
    public void startAutoRefresh() {}
    public void stopAutoRefresh() {}

    public void loadAd() {
        StubMaxAd ad = new StubMaxAd(adUnitId, format);
        StubMaxAd.post(() -> {
            if (listener != null) { listener.onAdLoaded(ad); listener.onAdDisplayed(ad); }
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void destroy() {}
}
