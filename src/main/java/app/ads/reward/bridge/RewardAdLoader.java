/*
 * Caches one rewarded entry per key through CachedLoader. request attaches the callback to the
 * request, installs a fresh PageLoader dispatcher and starts the superclass fetch. The superclass
 * then reports through onEntryReady and onResult, which forward to the callback held on the
 * request. show checks validity and displays the cached entry's interstitial adapter on the main
 * thread.
 */
package app.ads.reward.bridge;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import app.ads.reward.core.api.adapter.interstitial.BaseInterstitialAdapter;
import misadex.common.base.ads.preload.CachedLoader;
import app.adapter.registry.StringDecoder;
import app.adapter.registry.client.page.loader.PageLoader;

import android.app.Activity;

public final class RewardAdLoader extends CachedLoader<RewardAdRequest>
{

    static 
    {
        StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    public RewardAdLoader(String s)
    {
        super(s);
    }

    public final void request(RewardAdRequest rewardadrequest, RewardAdCallback rewardadcallback)
    {
        // The overrides below receive only the request, so the callback must travel on it.
        rewardadrequest.listener = rewardadcallback;
        // Each request replaces the dispatcher, so the most recent request's dispatcher is the one
        // in use.
        dispatcher = new PageLoader(key, rewardadrequest);
        super.fetch(rewardadrequest);
    }

    @Override
    public final void onResult(RewardAdRequest rewardadrequest, AdError2 aderror)
    {
        if(rewardadrequest.listener != null)
            rewardadrequest.listener.onAdRewarded(aderror);
    }

    @Override
    public final void onEntryReady(RewardAdRequest rewardadrequest)
    {
        if(rewardadrequest.listener != null)
            rewardadrequest.listener.onAdLoaded();
    }

    /**
     * Synchronized on the loader, so the validity check and the entry read are not interleaved
     * with other synchronized calls on this object.
     */
    public final synchronized void show(Activity activity, RewardAdCallback rewardadcallback)
    {
        if(!isValid())
        {
            AdError2 aderror = AdErrorFactory.createForKey(StringDecoder.decode(new byte[] {}, new byte[] {}), "",
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            if(rewardadcallback != null)
                rewardadcallback.onAdError(aderror);
            return;
        }
        // If the cached request is not a BaseInterstitialAdapter, nothing is shown and no callback
        // fires.
        if(entry != null && (entry.getRequest() instanceof BaseInterstitialAdapter))
        {
            final BaseInterstitialAdapter interstitialAdapter = (BaseInterstitialAdapter)entry.getRequest();
            // A new forwarder wraps the callback for each show; display itself runs on the main
            // thread.
            AppContext.getInstance().runOnMainThread(() -> interstitialAdapter.showAd(activity, new RewardAdEventForwarder(interstitialAdapter, rewardadcallback)));
        }
    }

}
