package app.ads.core.runtime.config.remote;

/** The ads' remote on/off switches; all on unless the config turns ads off. */
public final class Switches {
    private static final Switches INSTANCE = new Switches();
    private volatile boolean enabled = true;

    public static Switches getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAdsEnabled() {
        return enabled;
    }

    public boolean isRequestAllowed() {
        return enabled;
    }

    public boolean isReloadEnabled() {
        return enabled;
    }

    public boolean isPreloadEnabled() {
        return enabled;
    }

    public boolean isLoadEnabled() {
        return enabled;
    }

    public boolean isPrefetchEnabled() {
        return enabled;
    }

    public boolean isInterstitialEnabled() {
        return enabled;
    }

    public boolean isGenericEnabled() {
        return enabled;
    }

    public boolean isRewardedEnabled() {
        return enabled;
    }

    public boolean isNativeEnabled() {
        return enabled;
    }

    public boolean isControllerEnabled() {
        return enabled;
    }

    public boolean isSplashEnabled() {
        return enabled;
    }

    public boolean isDefaultTypeEnabled() {
        return enabled;
    }

    public boolean isRewardedTypeEnabled() {
        return enabled;
    }
}
