/*
 * Base for ad providers: start keeps the AdProviderListener in a protected field for subclasses
 * and then runs doLoad.
 */
package sdk.core.runtime.base.module.loader.provider;

import sdk.core.runtime.base.module.loader.AdBase;

import ads.init.StringDecryptor;

import android.app.Activity;

/**
 * 广告加载抽象
 */
public abstract class AdProvider extends AdBase {

    protected AdProviderListener listener;

    @Override
    public String getName() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public final void start(Activity activity, AdProviderListener adLoaderListener) {
        // Set first, so doLoad and anything it triggers can report through it.
        this.listener = adLoaderListener;
        doLoad(activity);
    }

    /**
     * Final, so subclasses cannot change how clearing works; the field stays null until start is
     * called again.
     */
    public final void clearListener() {
        this.listener = null;
    }

    /**
     * 加载广告
     *
     * @param activity activity上下文
     */
    public abstract void doLoad(Activity activity);

}
