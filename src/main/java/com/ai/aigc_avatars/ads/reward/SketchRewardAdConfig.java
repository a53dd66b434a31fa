/*
 * Provides constant rewarded ad parameters: getDeviceInfo, getNetworkInfo and getSystemInfo each
 * return ParamBuilder.REWARD and the config is always enabled. It shares its IDs with the other
 * reward configs while using the "Sketch_Sketch_REW" prefix.
 */
package com.ai.aigc_avatars.ads.reward;

import ad.cache.ParamBuilder;
import ad.cache.ParamsProvider;

public final class SketchRewardAdConfig extends ParamsProvider {

    private SketchRewardAdConfig() {
    }

    /**
     * Eagerly built singleton; the private constructor prevents a second instance from being made.
     */
    public static final SketchRewardAdConfig instance = new SketchRewardAdConfig();

    @Override
    public ParamBuilder getDeviceInfo() {
        return ParamBuilder.REWARD;
    }

    @Override
    public ParamBuilder getNetworkInfo() {
        return ParamBuilder.REWARD;
    }

    @Override
    public ParamBuilder getSystemInfo() {
        return ParamBuilder.REWARD;
    }

    @Override
    public String getAdUnitId() {
        return "YOUR_ADMOB_AD_UNIT_ID_2";
    }

    @Override
    public String getSlotId() {
        return "YOUR_AD_UNIT_ID_4";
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
        return "Sketch_Sketch_REW";
    }

}
