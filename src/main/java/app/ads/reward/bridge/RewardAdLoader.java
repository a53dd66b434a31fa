package app.ads.reward.bridge;

import app.ads.reward.core.SdkContext;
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
        rewardadrequest.listener = rewardadcallback;
        dispatcher = new PageLoader(key, rewardadrequest);
        super.enqueue(rewardadrequest);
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

    public final synchronized void show(Activity activity, RewardAdCallback rewardadcallback)
    {
        if(!isReady())
        {
            AdError2 aderror = AdErrorFactory.createError(StringDecoder.decode(new byte[] {}, new byte[] {}), "",
                    StringDecoder.decode(new byte[] {}, new byte[] {}));
            if(rewardadcallback != null)
                rewardadcallback.onAdError(aderror);
            return;
        }
        if(entry != null && (entry.getAd() instanceof BaseInterstitialAdapter))
        {
            final BaseInterstitialAdapter interstitialAdapter = (BaseInterstitialAdapter)entry.getAd();
            SdkContext.getInstance().post(() -> interstitialAdapter.showAd(activity, new RewardAdEventForwarder(interstitialAdapter, rewardadcallback)));
        }
    }

}
