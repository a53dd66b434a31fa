/*
 * Base for network ads: start stores the AdNetworkListener and then calls the subclass doLoad with
 * the activity.
 */
package sdk.core.runtime.base.module.loader.network;

import sdk.core.runtime.base.module.loader.AdBase;

import ads.init.StringDecryptor;

import android.app.Activity;

/**
 * 网络广告加载抽象
 */
public abstract class AdNetworkBase extends AdBase {

    public AdNetworkListener listener;

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public final void start(Activity activity, AdNetworkListener adNetworkListener) {
        // Assigned before doLoad so events raised while loading find the listener.
        this.listener = adNetworkListener;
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
