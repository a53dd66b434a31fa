/*
 * Loads and shows an AdMob rewarded interstitial for the mediation base class. loadAd checks the
 * unit id, starts the shared initializer without waiting for it, and loadRewardedInterstitial
 * posts RewardedInterstitialAd.load to the main thread with a RewardedInterstitialLoadCallback,
 * which stores the loaded ad in the rewardedInterstitialAd field. isReady and show read that
 * field, and destroy clears it with its callbacks.
 */
package app.ads.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.core.network.mediation.rewardedinterstitial.AdNetworkAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import java.util.Map;

public class RewardedInterstitialAdapter extends AdNetworkAd {
    /**
     * Package-visible and volatile: RewardedInterstitialLoadCallback writes it, and isReady and
     * show on other threads see the write.
     */
    volatile RewardedInterstitialAd rewardedInterstitialAd;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void show(Activity activity) {
        // Needs both a loaded ad and an activity; earned rewards reach showListener.onRewarded,
        // otherwise show-failed is reported instead.
        if (rewardedInterstitialAd != null && activity != null) {
            rewardedInterstitialAd.show(activity, item -> {
                if (showListener != null) showListener.onRewarded();
            });
        } else {
            if (showListener != null)
                showListener.onShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), sdk.core.runtime.base.module.AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    @Override
    public void loadAd(Map<String, Object> objectMap) {
        // TextUtils.isEmpty covers null too, so either case gives a load error and stops.
        if (TextUtils.isEmpty(adUnitId)) {
            // 没有广告位 ID
            if (loadListener != null) {
                loadListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdMobInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() { }
            @Override
            public void onFailure(String s) { }
        });
        loadRewardedInterstitial();
    }

    @Override
    public String getNetworkName() {
        return AdMobInitializer.getInstance().getName();
    }

    @Override
    public String getSdkVersion() {
        return AdMobInitializer.getInstance().getVersion();
    }

    @Override
    public void destroy() {
        // Once cleared, isReady turns false and show fails until a later load stores a new ad.
        if (rewardedInterstitialAd == null) {
            return;
        }
        rewardedInterstitialAd.setFullScreenContentCallback(null);
        rewardedInterstitialAd.setOnPaidEventListener(null);
        rewardedInterstitialAd = null;
    }

    @Override
    public String getAdapterVersion() {
        return AdMobInitializer.getInstance().getDefaultValue();
    }

    @Override
    public boolean isReady() {
        return rewardedInterstitialAd != null;
    }


    private void loadRewardedInterstitial() {
        try {
            // A missing class here ends the load silently, with no call to loadListener.
            Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception ignore) {
            return;
        }
        // Falls back from the current context to the application context; if both are null a load
        // error is sent.
        Context context = AppContext.getInstance().getCurrentContext();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            // 没有可用的 Context,无法加载广告
            if (loadListener != null) {
                loadListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        try {
            Context finalContext = context;
            // Only a Throwable that propagates out of runOnMainThread reaches the catch, where its
            // message becomes a load error.
            AppContext.getInstance().runOnMainThread(() ->
            RewardedInterstitialAd.load(finalContext, adUnitId, adRequest,
                    new RewardedInterstitialLoadCallback(RewardedInterstitialAdapter.this)));
            return;
        } catch (Throwable e) {
            if (loadListener != null)
                loadListener.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getMessage());
        }
    }
}
