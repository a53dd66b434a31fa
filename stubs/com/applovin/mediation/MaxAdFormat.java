// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which is not served: called members only.
package com.applovin.mediation;

import android.app.Activity;
import android.content.Context;
import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 320, 50);
    public static final MaxAdFormat LEADER = new MaxAdFormat("LEADER", 728, 90);
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", 300, 250);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0, 0);
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat("APPOPEN", 0, 0);
    public static final MaxAdFormat REWARDED = new MaxAdFormat("REWARDED", 0, 0);
    public static final MaxAdFormat REWARDED_INTERSTITIAL = new MaxAdFormat("REWARDED_INTER", 0, 0);
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE", 0, 0);
    public static final MaxAdFormat CROSS_PROMO = new MaxAdFormat("XPROMO", 0, 0);
    private final String label;
    private final int width;
    private final int height;

    private MaxAdFormat(String label, int width, int height) { this.label = label; this.width = width; this.height = height; }
    public String getLabel() { return label; }
    public AppLovinSdkUtils.Size getSize() { return new AppLovinSdkUtils.Size(width, height); }
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) { return getSize(); }
    public AppLovinSdkUtils.Size getAdaptiveSize(int widthDp, Context context) { return new AppLovinSdkUtils.Size(widthDp, height); }
    @Override public String toString() { return label; }
}
