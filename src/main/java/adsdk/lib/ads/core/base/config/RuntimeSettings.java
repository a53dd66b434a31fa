package adsdk.lib.ads.core.base.config;

import app.ads.core.runtime.config.remote.Switches;
import app.referrer.AppContextHolder;

/** The promo (house) ad settings: on with the splash switch; the weighted page list and default page address come with the remote config. */
public final class RuntimeSettings {
    private static final RuntimeSettings INSTANCE = new RuntimeSettings();
    private volatile String adListJson;
    private volatile String adConfigUrl;

    public static RuntimeSettings getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return Switches.getInstance().isSplashEnabled();
    }

    public String getChannel() {
        return AppContextHolder.getChannel();
    }

    public String getAdListJson() {
        return adListJson;
    }

    public String getAdConfigUrl() {
        return adConfigUrl;
    }
}
