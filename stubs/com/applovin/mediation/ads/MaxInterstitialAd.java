// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which is not served: called members only.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.impl.mediation.FullscreenStub;
import com.applovin.mediation.MaxAdFormat;

public class MaxInterstitialAd extends FullscreenStub {
    public MaxInterstitialAd(String adUnitId, Activity activity) { super(adUnitId, MaxAdFormat.INTERSTITIAL); }
    public MaxInterstitialAd(String adUnitId, Context context) { super(adUnitId, MaxAdFormat.INTERSTITIAL); }
}
