/*
 * Base for full-screen ads: start records the AdNetworkAdListener and then hands the activity to
 * the subclass doLoad.
 */
package sdk.core.runtime.base.module.loader.fullscreen;

import sdk.core.runtime.base.module.loader.AdBase;

import ads.init.StringDecryptor;

import android.app.Activity;

public abstract class AdNetworkAd extends AdBase {

    public AdNetworkAdListener listener;

    /**
     * After clearing, listener stays null until a later start installs a new one.
     */
    public void clearListener() {
        this.listener = null;
    }

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public final void start(Activity activity, AdNetworkAdListener adNetworkAdListener) {
        // Stored before doLoad so callbacks fired during loading reach this listener.
        this.listener = adNetworkAdListener;
        doLoad(activity);
    }

    /**
     * 加载广告
     *
     * @param activity activity上下文
     */
    public abstract void doLoad(Activity activity);

}
