// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which is not served: called members only.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.impl.mediation.FullscreenStub;
import com.applovin.mediation.MaxAdFormat;

public class MaxRewardedAd extends FullscreenStub {
    private MaxRewardedAd(String adUnitId) { super(adUnitId, MaxAdFormat.REWARDED); }

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) { return new MaxRewardedAd(adUnitId); }
}
