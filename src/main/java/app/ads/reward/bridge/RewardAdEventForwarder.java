/*
 * Adapts an interstitial adapter's show events to a RewardAdCallback and records each event on the
 * adapter's info through AnalyticsLogger. The rewarded flag, set when the ad opens, decides
 * whether a close calls grantReward and finish at once or after a five-second delay. An error
 * records its message on the adapter and then calls grantReward and finish immediately.
 */
package app.ads.reward.bridge;

import app.lifecycle.tracker.AppContext;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import app.ads.reward.core.api.adapter.BaseAdapter;
import app.ads.reward.core.api.adapter.interstitial.AdShowListener;
import app.ads.reward.core.api.adapter.interstitial.BaseInterstitialAdapter;
import app.adapter.registry.StringDecoder;
import app.config.remote.AdStorage;

import android.text.TextUtils;

public final class RewardAdEventForwarder
    implements AdShowListener
{
    private final RewardAdCallback callback;
    private final BaseInterstitialAdapter adapter;
    /**
     * Set only by onAdOpened and read on close to choose immediate or delayed cleanup.
     */
    boolean rewarded;

    static 
    {
        StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    public RewardAdEventForwarder(BaseInterstitialAdapter baseinterstitialadapter, RewardAdCallback rewardadcallback)
    {
        callback = rewardadcallback;
        adapter = baseinterstitialadapter;
    }

    @Override
    public final void onVideoStart()
    {
        if(callback != null)
            callback.onVideoStart();
        if(adapter != null)
        {
            // Stores the adapter's selection in AdStorage and stamps the start time before the
            // info is sampled.
            AdStorage.getInstance().setLastSelected(adapter.selected);
            adapter.getInfo().setStartTime(System.currentTimeMillis());
            AnalyticsLogger.getInstance().secondarySampled(adapter.getInfo());
        }
    }

    @Override
    public final void onError(String s, String s1)
    {
        // Combines the decoded key with the error code and message passed by the adapter.
        AdError2 aderror = AdErrorFactory.createForKey(StringDecoder.decode(new byte[] {}, new byte[] {}), s, s1);
        if(callback != null)
            callback.onAdError(aderror);
        BaseAdapter baseAdapter = adapter;
        if(baseAdapter != null)
        {
            String s2;
            // Falls back to the error's own key when the adapter gives no message.
            if(TextUtils.isEmpty(s))
                s2 = aderror.getAdKey();
            else
                s2 = s;
            baseAdapter.setErrorMessage(s2);
            AnalyticsLogger.getInstance().secondarySampled(adapter.getInfo());
        }
        adapter.grantReward();
        adapter.finish();
    }

    @Override
    public final void onAdClicked()
    {
        if(callback != null)
            callback.onAdClicked();
    }

    @Override
    public final void onAdOpened()
    {
        rewarded = true;
        if(callback != null)
            callback.onAdOpened();
        if(adapter != null)
            AnalyticsLogger.getInstance().logOpened(adapter.getInfo());
    }

    @Override
    public final void onAdImpression()
    {
        if(callback != null)
            callback.onAdImpression();
        if(adapter != null)
            AnalyticsLogger.getInstance().logImpression(adapter.getInfo());
    }

    @Override
    public final void onRewardedVideoAdClosed()
    {
        if(adapter != null)
        {
            if(rewarded)
            {
                // Exceptions from the adapter are swallowed so the close callback and close
                // logging below still run.
                try
                {
                    adapter.grantReward();
                    adapter.finish();
                }
                catch(Throwable throwable) { }
            } else
            {
                // Not opened yet: defer the cleanup by five seconds
                AppContext.getInstance().postDelayed(() -> {
                    try
                    {
                        adapter.grantReward();
                        adapter.finish();
                    }
                    catch(Throwable throwable) { }
                }, 5000L);
            }
            // Runs immediately in both branches, before any delayed cleanup has happened.
            if(callback != null)
                callback.onRewardedVideoAdClosed();
            if(adapter != null)
                AnalyticsLogger.getInstance().logClosed(adapter.getInfo());
        }
    }

}
