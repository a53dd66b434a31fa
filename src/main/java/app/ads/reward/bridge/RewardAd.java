package app.ads.reward.bridge;

import app.ads.reward.core.SdkContext;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.AdLoadListener;
import misadex.common.base.ads.model.AdParam;
import app.ads.reward.core.api.RewardedAdListener;
import app.ads.reward.core.settings.AdSettings;
import app.adapter.registry.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;

public final class RewardAd
{
    private volatile RewardedAdListener callback;
    private volatile AdLoadListener adListener;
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

        @Override
        public final void onAdRewarded(AdError2 aderror)
        {
            if(adListener != null)
                adListener.onAdLoadFailed(aderror);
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

    private void showWithActivity()
    {
        Activity activity = SdkContext.getInstance().getCurrentActivity();
        if(activity == null)
        {
            if(callback != null)
                callback.onAdError(AdErrorFactory.create(StringDecoder.decode(new byte[] {}, new byte[] {})));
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
        AnalyticsLogger.getInstance().logShow(loader.getEntry().getAd().getInfo());
        showWithActivity();
    }

    public final String getRequestId()
    {
        String s;
        try
        {
            s = loader.getEntry().getAd().getRequestId();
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
            s = loader.getEntry().getAd().getInfo().getNetworkName();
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
            int i = loader.getEntry().getAd().getInfo().getState() != 1 ? 0 : 3;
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
            d = loader.getEntry().getAd().getInfo().getRevenue();
        }
        catch(NullPointerException nullpointerexception)
        {
            return 0.0D;
        }
        return d / 1000D;
    }

    public final void request(AdParam adRequest)
    {
        if(TextUtils.isEmpty(placementId) && adListener != null)
            adListener.onAdLoadFailed(AdErrorFactory.create(StringDecoder.decode(new byte[] {}, new byte[] {})));
        adRequest.appVersion = AdSettings.getAppVersion();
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
        return SdkContext.getContext() == null ? false : loader.isReady();
    }

    public final String getCreativeId()
    {
        String s;
        try
        {
            s = loader.getEntry().getAd().getCreativeId();
        }
        catch(NullPointerException nullpointerexception)
        {
            return null;
        }
        return s;
    }


}
