/*
 * Provides constant settings for the stencil interstitial placement: each info getter returns
 * ParamBuilder.INTERSTITIAL and isEnabled always returns true. It differs from
 * SketchHomeInterAdConfig only in its ad unit ID, slot ID and "Stencil_Inter" prefix.
 */
package com.ai.aigc_avatars.ads.interstitial;

import ad.cache.ParamBuilder;
import ad.cache.ParamsProvider;

public final class StencilInterAdConfig extends ParamsProvider {

    private StencilInterAdConfig() {
    }

    /**
     * Eagerly created singleton; with the constructor private, this is the only way callers reach
     * the class.
     */
    public static final StencilInterAdConfig instance = new StencilInterAdConfig();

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
        return "ca-app-pub-3940256099942544/1033173712";
    }

    @Override
    public String getSlotId() {
        return "YOUR_AD_UNIT_ID_2";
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
        return "Stencil_Inter";
    }

}
