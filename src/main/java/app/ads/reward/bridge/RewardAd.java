/*
 * Wraps one placement id in a RewardAdLoader and relays the loader's events to two listeners the
 * caller sets. Load outcomes (onAdLoaded, and onAdRewarded mapped to onAdResponse) go to the
 * AdLoadListener. Display events go to the RewardedAdListener. Callers set listeners, call load or
 * request, and then call show once isReady is true. The getters read fields from the current
 * entry's reporter and return a default when that chain is not yet populated.
 */
package app.ads.reward.bridge;

import app.lifecycle.tracker.AppContext;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.AdLoadListener;
import misadex.common.base.ads.model.AdParam;
import app.ads.reward.core.api.RewardedAdListener;
import app.referrer.AppContextHolder;
import app.adapter.registry.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;

public final class RewardAd
{
    /**
     * Receives display events; volatile so a listener set on one thread is visible to callbacks
     * running on another.
     */
    private volatile RewardedAdListener callback;
    private volatile AdLoadListener adListener;
    /**
     * One bridge instance is passed to both request and show, so every loader and forwarder event
     * passes through the null checks on whichever listeners are current.
     */
    private final RewardAdCallback adCallback = new RewardAdCallback() {

        @Override
        public final void onVideoStart()
        {
            if(callback != null)
                callback.onVideoStart();
        }

        @Override
        public final void onAdLoaded()
        {
            if(adListener != null)
                adListener.onAdLoaded();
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
            if(callback != null)
                callback.onAdOpened();
        }

        @Override
        public final void onAdImpression()
        {
            if(callback != null)
                callback.onAdImpression();
        }

        @Override
        public final void onAdError(AdError2 aderror)
        {
            if(callback != null)
                callback.onAdError(aderror);
        }

        // Despite its name, this carries the load result: the loader's onResult calls it with the
        // load error, so it is routed to onAdResponse.
        @Override
        public final void onAdRewarded(AdError2 aderror)
        {
            if(adListener != null)
                adListener.onAdResponse(aderror);
        }

        @Override
        public final void onRewardedVideoAdClosed()
        {
            if(callback != null)
                callback.onAdClose();
        }

    };
    private final RewardAdLoader loader;
    private final String placementId;

    static 
    {
        StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    public RewardAd(String s)
    {
        placementId = s;
        loader = new RewardAdLoader(s);
    }

    /**
     * Uses the activity AppContext reports as current; if there is none, the display listener gets
     * an error and the loader is never asked to show.
     */
    private void showWithActivity()
    {
        Activity activity = AppContext.getInstance().getCurrentActivity();
        if(activity == null)
        {
            if(callback != null)
                callback.onAdError(AdErrorFactory.createForKey(StringDecoder.decode(new byte[] {}, new byte[] {})));
            return;
        } else
        {
            loader.show(activity, adCallback);
            return;
        }
    }

    public final void load()
    {
        request(new RewardAdRequest());
    }

    public final void show()
    {
        // The show is logged against the entry's reporter before display is attempted, so it is
        // logged even when no activity is found.
        if(loader.getEntry() != null)
            AnalyticsLogger.getInstance().logShow(loader.getEntry().getRequest().getReporter());
        showWithActivity();
    }

    public final String getRequestId()
    {
        String s;
        // A single NullPointerException catch covers a missing entry, request or reporter; the
        // getters below follow the same pattern.
        try
        {
            s = loader.getEntry().getRequest().getReporter().getConfigId();
        }
        catch(NullPointerException nullpointerexception)
        {
            return null;
        }
        return s;
    }

    public final String getAdNetworkName()
    {
        String s;
        try
        {
            s = loader.getEntry().getRequest().getReporter().getProvider();
        }
        catch(NullPointerException nullpointerexception)
        {
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        return s;
    }

    public final int getAdState()
    {
        try
        {
            // A load state of 1 maps to 3; any other value, or a missing entry, maps to 0.
            int i = loader.getEntry().getRequest().getReporter().getLoadState() != 1 ? 0 : 3;
            return i;
        }
        catch(NullPointerException nullpointerexception)
        {
            return 0;
        }
    }

    public final double getRevenue()
    {
        double d;
        try
        {
            // Priority is scaled down by 1000 on return, e.g. a priority of 2500 yields 2.5; 0.0
            // when no entry exists.
            d = loader.getEntry().getRequest().getReporter().getPriority();
        }
        catch(NullPointerException nullpointerexception)
        {
            return 0.0D;
        }
        return d / 1000D;
    }

    public final void request(AdParam adRequest)
    {
        // An empty placement id reports an error to the load listener, but execution still
        // continues to the request below.
        if(TextUtils.isEmpty(placementId) && adListener != null)
            adListener.onAdResponse(AdErrorFactory.createForKey(StringDecoder.decode(new byte[] {}, new byte[] {})));
        adRequest.appVersion = AppContextHolder.getAppVersion();
        // The cast requires adRequest to be a RewardAdRequest, otherwise ClassCastException is
        // thrown; load supplies one.
        loader.request((RewardAdRequest)adRequest, adCallback);
    }

    public final void setCallback(RewardedAdListener rewardedAdListener)
    {
        callback = rewardedAdListener;
    }

    public final void setAdListener(AdLoadListener adloadlistener)
    {
        adListener = adloadlistener;
    }

    public final boolean isReady()
    {
        // Ready only when an application context exists and the loader reports a valid cached
        // entry.
        return AppContext.getContext() == null ? false : loader.isValid();
    }

    public final String getCreativeId()
    {
        String s;
        try
        {
            s = loader.getEntry().getRequest().getReporter().getItemId();
        }
        catch(NullPointerException nullpointerexception)
        {
            return null;
        }
        return s;
    }


}
