/*
 * Supplies constant native ad settings for the wallpaper stream: each info getter returns
 * ParamBuilder.NATIVE and the config is always enabled. Every value except the
 * "WallpaperStream_Native" prefix equals what MakePageAdConfig returns.
 */
package com.ai.aigc_avatars.ads.makepage;

import ad.cache.ParamBuilder;
import ad.cache.ParamsProvider;

public final class WallpaperStreamAdConfig extends ParamsProvider {

    private WallpaperStreamAdConfig() {
    }

    /**
     * Created once at class load; the private constructor leaves this as the only instance callers
     * can use.
     */
    public static final WallpaperStreamAdConfig instance = new WallpaperStreamAdConfig();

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
        return "WallpaperStream_Native";
    }

}
