package app.ads.sdk.core.base.adapter.banner;

import android.view.View;

import app.ads.sdk.core.base.adapter.NetworkAdapter;

/** A banner adapter: its view once loaded. */
public abstract class BannerAdBase extends NetworkAdapter {
    public abstract View getAdView();
}
