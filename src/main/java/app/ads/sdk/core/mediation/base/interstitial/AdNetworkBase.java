package app.ads.sdk.core.mediation.base.interstitial;

import android.app.Activity;

import app.ads.sdk.core.mediation.base.MediationAdapter;

/** A mediated interstitial. */
public abstract class AdNetworkBase extends MediationAdapter {
    public abstract boolean isLoaded();

    public abstract void show(Activity activity);
}
