// Stand-in for the AppLovin SDK (com.applovin), which is not served: called members only.
package com.applovin.adview;

import android.content.Context;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    /** A dialog whose showAndRender runs display, playback and hide callbacks at once. */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener display;
            private AppLovinAdVideoPlaybackListener playback;

            public void setAdDisplayListener(AppLovinAdDisplayListener listener) { display = listener; }
            public void setAdClickListener(AppLovinAdClickListener listener) {}
            public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) { playback = listener; }
            public void setAdLoadListener(AppLovinAdLoadListener listener) {}

            public void showAndRender(AppLovinAd ad) {
                if (display != null) display.adDisplayed(ad);
                if (playback != null) { playback.videoPlaybackBegan(ad); playback.videoPlaybackEnded(ad, 100, true); }
                if (display != null) display.adHidden(ad);
            }
        };
    }
}
