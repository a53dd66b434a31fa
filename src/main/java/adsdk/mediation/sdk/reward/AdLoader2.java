/*
 * Caches one rewarded ad per key and relays its lifecycle to an AdCallback. load attaches the
 * callback to the request, builds a PageLoader dispatcher and passes the request to the inherited
 * fetch. The overridden onEntryReady and onResult forward to the callback stored on that request.
 * showAd runs after a load: it checks that the cached entry is valid and starts the network ad on
 * the main thread with a new AdStateListener.
 */
package adsdk.mediation.sdk.reward;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAd;
import misadex.common.base.ads.preload.CachedLoader;
import app.adapter.registry.StringDecoder;
import app.adapter.registry.client.page.loader.PageLoader;

import android.app.Activity;

/**
 * 激励广告缓存器
 */
public final class AdLoader2 extends CachedLoader<AdRequest2> {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    public AdLoader2(String key) {
        super(key);
    }
    
    public final void load(AdRequest2 request, AdCallback callback) {
        // The callback is stored on the request itself because onResult and onEntryReady receive
        // only the request and reach the caller through it.
        request.callback = callback;
        dispatcher = new PageLoader(key, request);
        super.fetch(request);
    }
    
    @Override
    public final void onResult(AdRequest2 request, AdError2 error) {
        if (request.callback != null) {
            request.callback.onAdReward(error);
        }
    }
    
    @Override
    public final void onEntryReady(AdRequest2 request) {
        if (request.callback != null) {
            request.callback.onAdLoaded();
        }
    }

    public final synchronized void showAd(final Activity activity, final AdCallback callback) {
        if (!isValid()) {
            AdError2 error = AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{}), "", StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onAdError(error);
            }
            return;
        }
        if (entry != null && entry.getRequest() instanceof AdNetworkAd) {
            AdNetworkAd adNetwork = (AdNetworkAd) entry.getRequest();
            AppContext.getInstance().runOnMainThread(() -> adNetwork.start(activity, new AdStateListener(adNetwork, callback)));
        }
    }

}
