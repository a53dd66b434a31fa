package ads.mediation.sdk.core.ad.base.fullscreen;

import android.app.Activity;

import ads.mediation.sdk.core.ad.base.AdapterBase;

/** A full-screen (interstitial or rewarded) adapter. */
public abstract class BaseInterstitialAdapter extends AdapterBase {
    public abstract boolean isAdReady();

    public abstract void showAd(Activity activity);
}
