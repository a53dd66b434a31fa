package renbezo.mediation.sdk.core.ads.base.fullscreen;

import android.app.Activity;

import renbezo.mediation.sdk.core.ads.base.ZoneAdBase;

/** A full-screen zone adapter. */
public abstract class AdNetworkBase extends ZoneAdBase {
    public abstract boolean isReady();

    public abstract void showAd(Activity activity);
}
