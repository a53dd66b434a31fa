/*
 * Gives fixed native ad settings: all three info getters return ParamBuilder.NATIVE and isEnabled
 * is always true. Its ad unit, slot and package values match WallpaperStreamAdConfig, so only the
 * "MakePage_Native" prefix tells the two apart.
 */
package com.ai.aigc_avatars.ads.makepage;

import ad.cache.ParamBuilder;
import ad.cache.ParamsProvider;

public final class MakePageAdConfig extends ParamsProvider {

    private MakePageAdConfig() {}

    /**
     * Single shared instance, built when the class loads; the private constructor allows no other.
     */
    public static final MakePageAdConfig instance = new MakePageAdConfig();

    @Override
    public ParamBuilder getDeviceInfo() {
        return ParamBuilder.NATIVE;
    }

    @Override
    public ParamBuilder getNetworkInfo() {
        return ParamBuilder.NATIVE;
    }

    @Override
    public ParamBuilder getSystemInfo() {
        return ParamBuilder.NATIVE;
    }

    @Override
    public String getAdUnitId() {
        return "ca-app-pub-3940256099942544/2247696110";
    }

    @Override
    public String getSlotId() {
        return "YOUR_AD_UNIT_ID_1";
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
        return "MakePage_Native";
    }

}
