package app.ads.sdk.core.base.adapter.fullscreen;

import android.app.Activity;

import app.ads.sdk.core.base.adapter.NetworkAdapter;

/** A full-screen (interstitial or rewarded) adapter. */
public abstract class BaseInterstitialAdapter extends NetworkAdapter {
    public abstract boolean isLoaded();

    public abstract void show(Activity activity);
}
