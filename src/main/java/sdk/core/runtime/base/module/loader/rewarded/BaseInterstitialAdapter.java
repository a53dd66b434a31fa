/*
 * Base for rewarded ads: start stores the RewardedAdListener and then calls the subclass doLoad
 * with the activity.
 */
package sdk.core.runtime.base.module.loader.rewarded;

import sdk.core.runtime.base.module.loader.AdBase;

import ads.init.StringDecryptor;

import android.app.Activity;

public abstract class BaseInterstitialAdapter extends AdBase {

    public RewardedAdListener listener;

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public final void start(Activity activity, RewardedAdListener adNetworkAdListener) {
        // Stored before doLoad so callbacks raised during loading reach this listener.
        this.listener = adNetworkAdListener;
        doLoad(activity);
    }

    /**
     * 加载广告
     *
     * @param activity activity上下文
     */
    public abstract void doLoad(Activity activity);

    /**
     * Drops the listener; it stays null until the next start.
     */
    public void clearListener() {
        listener = null;
    }

}
