package app.ads.sdk.core.mediation.base.banner;

import android.view.View;

import app.ads.sdk.core.mediation.base.MediationAdapter;

/** A mediated banner: its view once loaded. */
public abstract class BannerAdBase extends MediationAdapter {
    public abstract View getView();
}
