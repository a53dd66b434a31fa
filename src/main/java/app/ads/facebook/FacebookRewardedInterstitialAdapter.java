/*
 * Loads and shows an Audience Network rewarded interstitial. load checks adUnitId, takes an
 * optional AdConfig2 from params, starts SdkInitializer without waiting for it, and posts
 * loadRewardedAd to the main thread. loadRewardedAd discards any earlier ad, picks a context and
 * posts again to build a RewardedInterstitialAd. FacebookRewardedInterstitialListener then sends
 * that ad's events back through this adapter's listener and requestCallback. The adConfig stored
 * by load is read when the load config is built, so its bid goes with that request.
 */
package app.ads.facebook;

import app.lifecycle.tracker.AppContext;
import app.ads.mediation.core.bidding.AdConfig2;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.mediation.core.common.ad.rewardedinterstitial.AdNetworkAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.RewardedInterstitialAd;

import java.util.Map;

/**
 * Facebook Audience Network Rewarded Interstitial adapter. All strings encrypted via
 * StringDecoder.
 * Uses the dedicated RewardedInterstitialAd class (com.facebook.ads.RewardedInterstitialAd).
 *
 */
public class FacebookRewardedInterstitialAdapter extends AdNetworkAd {

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Assigned inside a main-thread runnable. It is volatile so that show, isReady and destroy on
     * other threads see the latest object.
     */
    private volatile RewardedInterstitialAd rewardedInterstitialAd;

    private void loadRewardedAd() {
        // Each load destroys the previous ad, so at most one instance from this adapter is live.
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.destroy();
            rewardedInterstitialAd = null;
        }
        Context ctx = AppContext.getInstance().getCurrentActivity();
        if (ctx == null) {
            ctx = AppContext.getInstance().getContext();
        }
        // Any non-null context is accepted here. The load fails only when both lookups return
        // null.
        if (ctx == null) {
            if (requestCallback != null) {
                requestCallback.onError(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})
                );
            }
            return;
        }
        final Context finalCtx = ctx;
        // load already runs this method on the main thread, but the ad is built in a further
        // posted runnable. The field therefore stays null for a moment after this method returns.
        AppContext.getInstance().runOnMainThread(() -> {
            rewardedInterstitialAd = new RewardedInterstitialAd(finalCtx, adUnitId);
            FacebookRewardedInterstitialListener adLoadListener =
                    new FacebookRewardedInterstitialListener(FacebookRewardedInterstitialAdapter.this);
            // With no adConfig the bid is null; otherwise the bid from adConfig is attached to
            // this request.
            RewardedInterstitialAd.RewardedInterstitialLoadAdConfig loadAdConfig =
                    rewardedInterstitialAd.buildLoadAdConfig()
                            .withAdListener(adLoadListener)
                            .withBid(adConfig != null ? adConfig.getBid() : null)
                            .withFailOnCacheFailureEnabled(true)
                            .build();
            rewardedInterstitialAd.loadAd(loadAdConfig);
        });
    }

    @Override
    public void show(Activity activity) {
        // Does nothing and fires no callback when the ad is not ready. The activity argument is
        // not used.
        if (isReady()) {
            rewardedInterstitialAd.show();
        }
    }

    @Override
    public void load(Map<String, Object> params) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (requestCallback != null) {
                requestCallback.onError(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})
                );
            }
            return;
        }
        // The key is checked before the value is read. A null value leaves any earlier adConfig in
        // place, and a value that is not an AdConfig2 throws ClassCastException at the cast.
        if (params != null && params.containsKey(
                StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
            Object convert = params.get(
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            if (convert != null) {
                adConfig = (AdConfig2) convert;
            }
        }
        // Initialization is started but not awaited. loadRewardedAd is posted right after,
        // whatever the outcome of initialization.
        SdkInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override public void onSuccess() { }
            @Override public void onFailure(String error) { }
        });
        AppContext.getInstance().runOnMainThread(this::loadRewardedAd);
    }

    @Override
    public String getAdapterVersion() {
        return SdkInitializer.getInstance().getVersion();
    }

    @Override
    public String getNetworkName() {
        return SdkInitializer.getInstance().getKey();
    }

    @Override
    public String getSdkVersion() {
        return SdkInitializer.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        // Destroying the ad and clearing the field makes isReady false until the next load builds
        // a new ad.
        if (rewardedInterstitialAd != null) {
            rewardedInterstitialAd.destroy();
            rewardedInterstitialAd = null;
        }
    }

    @Override
    public boolean isReady() {
        // All three checks must pass. An ad object that exists but has been invalidated reports
        // false.
        return rewardedInterstitialAd != null && rewardedInterstitialAd.isAdLoaded()
                && !rewardedInterstitialAd.isAdInvalidated();
    }
}
