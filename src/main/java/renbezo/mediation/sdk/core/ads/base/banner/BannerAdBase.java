package renbezo.mediation.sdk.core.ads.base.banner;

import android.view.View;

import renbezo.mediation.sdk.core.ads.base.ZoneAdBase;

/** A banner zone adapter: its view once loaded. */
public abstract class BannerAdBase extends ZoneAdBase {
    public abstract View getView();
}
