// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which is not served: called members only.
package com.applovin.mediation.ads;

import android.content.Context;
import com.applovin.impl.mediation.FullscreenStub;
import com.applovin.mediation.MaxAdFormat;

public class MaxAppOpenAd extends FullscreenStub {
    public MaxAppOpenAd(String adUnitId, Context context) { super(adUnitId, MaxAdFormat.APP_OPEN); }
}
