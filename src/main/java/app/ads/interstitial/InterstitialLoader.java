/*
 * Fetches interstitial ads for one key through CachedLoader. It stores the caller's callback on
 * the request state so the base class's result hooks can notify that caller. requestAd attaches
 * the callback, replaces the dispatcher with a new PageLoader, and only then starts the fetch.
 * showAd is the path used when no cached response exists, and it starts the ad on the main thread
 * through the entry's network object.
 */
package app.ads.interstitial;

import android.app.Activity;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.network.AdNetworkBase;
import misadex.common.base.ads.preload.CachedLoader;
import app.adapter.registry.StringDecoder;
import app.adapter.registry.client.page.loader.PageLoader;

public final class InterstitialLoader extends CachedLoader<AdLoaderState> {
    static {
        StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    public InterstitialLoader(String key) {
        super(key);
    }

    public final void requestAd(AdLoaderState adLoaderState, RewardAdCallback rewardAdCallback) {
        adLoaderState.eventListener = rewardAdCallback;
        // A fresh PageLoader is built for each request from the same state object that is then
        // fetched.
        dispatcher = new PageLoader(key, adLoaderState);
        super.fetch(adLoaderState);
    }

    @Override
    public final void onResult(AdLoaderState cacheInput, AdError2 error) {
        // The callback is read from the state of this result, so each request's outcome reaches
        // the callback given with that request.
        if (cacheInput.eventListener != null) {
            cacheInput.eventListener.onAdFailed(error);
        }
    }

    @Override
    public final void onEntryReady(AdLoaderState cacheInput) {
        if (cacheInput.eventListener != null) {
            cacheInput.eventListener.onInterstitialAdLoaded();
        }
    }

    /**
     * Synchronized so the validity check and the entry read run together against other
     * synchronized calls on this loader.
     */
    public final synchronized void showAd(Activity activity, RewardAdCallback callback) {
        if (!isValid()) {
            AdError2 err = AdErrorFactory.createForKey(StringDecoder.decryptString(new byte[]{}, new byte[]{}), "",
                    StringDecoder.decryptString(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onAdShowFailed(err);
            }
            return;
        }
        // If the request is not an AdNetworkBase, nothing is started and the callback receives no
        // event.
        if (this.entry.getRequest() instanceof AdNetworkBase) {
            AdNetworkBase networkBase = (AdNetworkBase) this.entry.getRequest();
            AppContext.getInstance().runOnMainThread(() -> {
                // The network's start runs on the main thread with the callback wrapped in an
                // AdEventReporter.
                networkBase.start(activity, new AdEventReporter(networkBase, callback));
            });
        }
    }
}
