package app.ads.reward.core.api.adapter.interstitial;

import android.app.Activity;

import app.ads.reward.core.api.adapter.BaseAdapter;

/** A rewarded adapter: shows its loaded ad and reports the show's events to the listener. */
public abstract class BaseInterstitialAdapter extends BaseAdapter {
    public volatile boolean rewardGranted;

    @Override
    public String getName() {
        return "";
    }

    public abstract void showAd(Activity activity, AdShowListener listener);

    public void grantReward() {
        rewardGranted = true;
    }
}
