/*
 * Connects a config-driven ad loader to the host adapter contract. init checks adUnitConfig, waits
 * for the ConfigManager singleton to finish loading, then posts startLoad to the main thread.
 * startLoad finds a Context, splits adUnitConfig into two ids, builds a ConfigLoader and starts
 * it, and the loader's result goes back through the inherited loadListener. Version, network name
 * and SDK version are all read from ConfigManager.
 */
package app.ads.adapter;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import renbezo.mediation.core.sdk.internal.adapter.base.AdAdapter;
import sdk.core.runtime.base.module.loader.nativead.AbstractAdView;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class InterstitialAdapter extends AdAdapter {
    /**
     * Written in startLoad on the main thread; each load replaces the previous instance, and
     * volatile makes the new reference visible to other threads.
     */
    private volatile ConfigLoader loader;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * centerValue is always adUnitConfig here; it goes to the ConfigLoader constructor, while the
     * two ids are parsed from the field itself.
     */
    private void startLoad(String centerValue) {
        // Prefers the tracker's current context and falls back to the application-level one; the
        // load is abandoned only when both are null.
        Context context = AppContext.getInstance().getCurrentContext();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (loadListener != null) {
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(adUnitConfig)) {
            if (loadListener != null) {
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Forwards the loader's outcome unchanged, except that the numeric error code is turned
        // into a string for the listener.
        ConfigLoader.LoadCallback callback = new ConfigLoader.LoadCallback() {
            @Override
            public void onLoaded(AbstractAdView value) {
                if (loadListener != null) loadListener.onSuccess(value);
            }

            @Override
            public void onAdError(int errorCode, String errorMessage) {
                if (loadListener != null) loadListener.onError(String.valueOf(errorCode), errorMessage);
            }
        };

        // The loader is stored before the ids are parsed, so a parse failure below leaves a new
        // loader in the field that is never started.
        loader = new ConfigLoader(context, centerValue, callback);

        String placementKey;
        String topValue;
        try {
            // The config holds two ids joined by a separator.
            topValue = adUnitConfig.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[0];
            placementKey = adUnitConfig.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[1];
            if ((TextUtils.isEmpty(topValue) || TextUtils.isEmpty(placementKey)) && loadListener != null) {
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})).getAdKey());
                return;
            }
        } catch (Exception e) {
            if (loadListener != null)
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})).getAdKey());
            return;
        }

        // The ids are passed in reverse of their order in the config: the second part first, then
        // the first.
        loader.setIds(placementKey, topValue);
        loader.loadAd(context);
    }

    @Override
    public void init(Map<String, Object> serverExtras) {
        if (TextUtils.isEmpty(adUnitConfig)) {
            if (loadListener != null) {
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ConfigManager.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                // startLoad is run only after the shared config has loaded, and on the main
                // thread.
                AppContext.getInstance().runOnMainThread(() -> startLoad(adUnitConfig));
            }

            @Override
            public void onFailure(String reason) {
                if (loadListener != null) {
                    loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), reason);
                }
            }
        });
    }

    @Override
    public String getAdapterVersion() {
        return ConfigManager.getInstance().getVersion();
    }

    @Override
    public String getNetworkName() {
        return ConfigManager.getInstance().getKey();
    }

    @Override
    public String getSdkVersion() {
        return ConfigManager.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
    }
}
