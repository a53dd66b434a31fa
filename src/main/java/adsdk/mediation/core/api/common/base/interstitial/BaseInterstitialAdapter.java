package adsdk.mediation.core.api.common.base.interstitial;

import android.app.Activity;

import adsdk.mediation.core.api.common.base.NetworkAdBase;

/** An interstitial adapter. */
public abstract class BaseInterstitialAdapter extends NetworkAdBase {
    public InterstitialShowListener showListener;

    public abstract boolean isReady();

    public abstract void show(Activity activity);
}
