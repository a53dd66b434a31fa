// Stand-in for the AppLovin SDK (com.applovin), which is not served: called members only.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/** A banner view: loadNextAd delivers an ad, renderAd shows it and reports the display. */
public class AppLovinAdView extends FrameLayout {
    private final String zoneId;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdViewEventListener eventListener;

    public AppLovinAdView(AppLovinAdSize size, String zoneId, Context context) {
        super(context);
        this.zoneId = zoneId;
    }

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, String zoneId, Context context) {
        this(size, zoneId, context);
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) { this.loadListener = listener; }
    public void setAdDisplayListener(AppLovinAdDisplayListener listener) { this.displayListener = listener; }
    public void setAdClickListener(AppLovinAdClickListener listener) { this.clickListener = listener; }
    public void setAdViewEventListener(AppLovinAdViewEventListener listener) { this.eventListener = listener; }

    public void loadNextAd() {
        AppLovinAdService.StubAd ad = new AppLovinAdService.StubAd(zoneId);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (loadListener != null) loadListener.adReceived(ad);
            renderAd(ad);
        });
    }

    public void renderAd(AppLovinAd ad) {
        if (displayListener != null) displayListener.adDisplayed(ad);
    }

    public void destroy() {}
}
