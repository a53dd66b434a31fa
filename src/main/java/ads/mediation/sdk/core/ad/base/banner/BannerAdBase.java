package ads.mediation.sdk.core.ad.base.banner;

import android.view.View;

import ads.mediation.sdk.core.ad.base.AdapterBase;

/** A banner adapter: its view once loaded. */
public abstract class BannerAdBase extends AdapterBase {
    public abstract View getAdView();
}
