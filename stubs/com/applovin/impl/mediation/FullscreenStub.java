// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which is not served: called members only.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import java.util.HashMap;
import java.util.Map;

/** Shared body of the full-screen stand-ins: every load succeeds, show runs display, revenue, reward, hide. */
public class FullscreenStub {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private final Map<String, String> extras = new HashMap<>();
    private boolean ready;

    protected FullscreenStub(String adUnitId, MaxAdFormat format) { this.adUnitId = adUnitId; this.format = format; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener listener) { this.revenueListener = listener; }
    public void setExtraParameter(String key, String value) { extras.put(key, value); }
    public void setLocalExtraParameter(String key, Object value) {}
    public boolean isReady() { return ready; }
    public String getAdUnitId() { return adUnitId; }

    public void loadAd() {
        StubMaxAd.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(new StubMaxAd(adUnitId, format));
        });
    }

    public void showAd() { showAd(null); }

    public void showAd(String placement) {
        StubMaxAd ad = new StubMaxAd(adUnitId, format);
        ready = false;
        if (listener != null) listener.onAdDisplayed(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        if (listener instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) listener).onUserRewarded(ad, StubMaxAd.reward());
        if (listener != null) listener.onAdHidden(ad);
    }

    public void destroy() { ready = false; }
}
