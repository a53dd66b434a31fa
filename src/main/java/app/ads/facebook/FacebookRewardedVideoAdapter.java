/*
 * Loads and shows an Audience Network rewarded video, following the same steps as the rewarded
 * interstitial adapter. load validates adUnitId, picks up an optional AdConfig2 from params,
 * starts SdkInitializer without waiting and posts loadRewardedVideo to the main thread. That
 * method destroys the previous RewardedVideoAd, finds a context, then builds and loads a new ad in
 * a second main-thread runnable. FacebookRewardedVideoListener relays the results through
 * requestCallback and listener. show acts only when isReady holds.
 */
package app.ads.facebook;

import app.lifecycle.tracker.AppContext;
import app.ads.mediation.core.bidding.AdConfig2;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.mediation.core.common.ad.rewardedvideo.BaseInterstitialAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.RewardedVideoAd;

import java.util.Map;

/**
 * Facebook Audience Network Rewarded Video adapter. All strings encrypted via
 * StringDecoder.
 *
 */
public class FacebookRewardedVideoAdapter extends BaseInterstitialAdapter {

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Written in a main-thread runnable and read by show, isReady and destroy, hence volatile.
     */
    private volatile RewardedVideoAd rewardedVideoAd;

    private void loadRewardedVideo() {
        // Destroys the ad from any earlier load before building a new one.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        Context ctx = AppContext.getInstance().getCurrentActivity();
        if (ctx == null) {
            ctx = AppContext.getInstance().getContext();
        }
        // Fails only when neither the current activity nor the fallback context exists.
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
        // Creation happens in a further posted runnable, so rewardedVideoAd is null for a moment
        // after this method returns.
        AppContext.getInstance().runOnMainThread(() -> {
            rewardedVideoAd = new RewardedVideoAd(finalCtx, adUnitId);
            FacebookRewardedVideoListener adLoadListener =
                    new FacebookRewardedVideoListener(FacebookRewardedVideoAdapter.this);
            // A missing adConfig gives a null bid; otherwise the bid from adConfig is attached.
            RewardedVideoAd.RewardedVideoLoadAdConfig loadAdConfig =
                    rewardedVideoAd.buildLoadAdConfig()
                            .withAdListener(adLoadListener)
                            .withBid(adConfig == null ? null : adConfig.getBid())
                            .withFailOnCacheFailureEnabled(true)
                            .build();
            rewardedVideoAd.loadAd(loadAdConfig);
        });
    }

    @Override
    public void show(Activity activity) {
        // Silently skipped when the ad is not ready. The activity argument is unused.
        if (isReady()) {
            rewardedVideoAd.show();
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
        // A null value under the key keeps any earlier adConfig. A value of another type fails at
        // the cast with ClassCastException.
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
        // The initializer's outcome is ignored, and the load is posted immediately after.
        SdkInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override public void onSuccess() { }
            @Override public void onFailure(String error) { }
        });
        AppContext.getInstance().runOnMainThread(this::loadRewardedVideo);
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
        // After this, isReady is false until a later load creates a new ad.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public String getAdapterVersion() {
        return SdkInitializer.getInstance().getVersion();
    }

    @Override
    public boolean isReady() {
        // Requires an existing ad that has loaded and has not been invalidated.
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()
                && !rewardedVideoAd.isAdInvalidated();
    }
}
