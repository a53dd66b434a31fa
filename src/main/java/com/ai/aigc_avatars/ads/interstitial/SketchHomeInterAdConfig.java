/*
 * Holds fixed parameters for one interstitial ad placement: all three info getters return
 * ParamBuilder.INTERSTITIAL and it is always enabled. Its IDs, package name and the
 * "Sketch_home_inter" prefix are constants, so every call returns the same values.
 */
package com.ai.aigc_avatars.ads.interstitial;

import ad.cache.ParamBuilder;
import ad.cache.ParamsProvider;

/**
 * Sketch domain InterAd
 */
public final class SketchHomeInterAdConfig extends ParamsProvider {

    private SketchHomeInterAdConfig() {}

    /**
     * Sole instance; the private constructor blocks any other, so all callers share this object.
     */
    public static final SketchHomeInterAdConfig instance = new SketchHomeInterAdConfig();

    @Override
    public ParamBuilder getDeviceInfo() {
        return ParamBuilder.INTERSTITIAL;
    }

    @Override
    public ParamBuilder getNetworkInfo() {
        return ParamBuilder.INTERSTITIAL;
    }

    @Override
    public ParamBuilder getSystemInfo() {
        return ParamBuilder.INTERSTITIAL;
    }

    @Override
    public String getAdUnitId() {
        return "YOUR_ADMOB_AD_UNIT_ID_1";
    }

    @Override
    public String getSlotId() {
        return "YOUR_AD_UNIT_ID_3";
    }

    @Override
    public String getPackageName() {
        return "-1";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getPrefix() {
        return "Sketch_home_inter";
    }

}
