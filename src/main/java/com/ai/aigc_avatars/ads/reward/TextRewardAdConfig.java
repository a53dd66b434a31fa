/*
 * Fixed rewarded ad settings for the text scene: every info getter returns ParamBuilder.REWARD and
 * isEnabled always returns true. Apart from the "Sketch_Text_REW" prefix, all returned values
 * match PictureRewardAdConfig and SketchRewardAdConfig.
 */
package com.ai.aigc_avatars.ads.reward;

import ad.cache.ParamBuilder;
import ad.cache.ParamsProvider;

/**
 * Text场景
 */
public final class TextRewardAdConfig extends ParamsProvider {

    private TextRewardAdConfig() {
    }

    /**
     * The one shared instance, created at class load; no other can be made because the constructor
     * is private.
     */
    public static final TextRewardAdConfig instance = new TextRewardAdConfig();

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
        return "Sketch_Text_REW";
    }

}
