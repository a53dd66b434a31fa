// Stand-in for the AppLovin SDK (com.applovin), which is not served: called members only.
package com.applovin.adview;

import android.content.Context;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private final String zoneId;
    private boolean ready;

    private AppLovinIncentivizedInterstitial(String zoneId) { this.zoneId = zoneId; }

    public static AppLovinIncentivizedInterstitial create(String zoneId, AppLovinSdk sdk) {
        return new AppLovinIncentivizedInterstitial(zoneId);
    }

    public void preload(AppLovinAdLoadListener listener) {
        ready = true;
        new AppLovinAdService().loadNextAdForZoneId(zoneId, listener);
    }

    public boolean isAdReadyToDisplay() { return ready; }

    public void show(Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
                     AppLovinAdDisplayListener display, AppLovinAdClickListener click) {
        show(new AppLovinAdService.StubAd(zoneId), context, reward, playback, display, click);
    }

    /** Runs display, playback, reward and hide callbacks in the order the SDK does. */
    public void show(AppLovinAd ad, Context context, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
                     AppLovinAdDisplayListener display, AppLovinAdClickListener click) {
        ready = false;
        if (display != null) display.adDisplayed(ad);
        if (playback != null) playback.videoPlaybackBegan(ad);
        if (reward != null) reward.userRewardVerified(ad, new HashMap<>());
        if (playback != null) playback.videoPlaybackEnded(ad, 100, true);
        if (display != null) display.adHidden(ad);
    }
}
