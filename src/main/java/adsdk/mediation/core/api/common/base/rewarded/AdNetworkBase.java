package adsdk.mediation.core.api.common.base.rewarded;

import android.app.Activity;

import adsdk.mediation.core.api.common.base.NetworkAdBase;

/** A rewarded adapter. */
public abstract class AdNetworkBase extends NetworkAdBase {
    public RewardedShowListener showListener;

    public abstract boolean isReady();

    public abstract void show(Activity activity);
}
