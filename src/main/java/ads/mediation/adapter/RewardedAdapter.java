/*
 * Loads and shows AppLovin MAX rewarded ads for the mediation layer. initialize checks the ad unit
 * id, starts the shared AppLovinInitializer and calls loadRewardedAd. loadRewardedAd needs an
 * Activity and creates, configures and loads the MaxRewardedAd on the main thread. Its listener
 * forwards load results to requestCallback and display, click, reward and close events to
 * callback, and loads the next ad after a close or a display failure. showAd and isAdReady then
 * act on that instance.
 */
package ads.mediation.adapter;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import ads.mediation.sdk.core.ad.base.fullscreen.BaseInterstitialAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.Map;

/**
 * AppLovin SDK 激励视频广告适配器
 */
public class RewardedAdapter extends BaseInterstitialAdapter {
    /**
     * Assigned only inside the main-thread block of loadRewardedAd and cleared by destroy, so it
     * stays null until that block runs.
     */
    private volatile MaxRewardedAd rewardedAd;
    /**
     * The most recent ad seen by the listener, used by getNetworkName.
     */
    private volatile MaxAd lastAd = null;

    static {
        // 触发字符串解码器的加载
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void showAd(Activity activity) {
        // A missing ad or Activity is reported to callback with a decoded code and an error key
        // from AdErrorFactory.
        if (rewardedAd == null || activity == null) {
            if (callback != null) {
                callback.onAdShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})).getAdKey());
            }
            return;
        }
        // When the instance exists but is not ready, the call returns with no callback at all.
        if (rewardedAd.isReady()) {
            rewardedAd.showAd();
        }
    }

    @Override
    public void initialize(Map<String, Object> extras) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (requestCallback != null) {
                requestCallback.onLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLovinInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s) {

            }
        });
        // Runs on the current thread; loadRewardedAd itself defers the SDK calls to the main
        // thread.
        loadRewardedAd();
    }

    @Override
    public String getNetworkName() {
        if (null == lastAd) {
            return null;
        }
        return lastAd.getNetworkName();
    }

    @Override
    public String getSdkVersion() {
        return AppLovinInitializer.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        // Detaches the listener before dropping the reference. lastAd is kept, so getNetworkName
        // still answers afterwards.
        if (rewardedAd != null) {
            rewardedAd.setListener(null);
            rewardedAd = null;
        }
    }

    @Override
    public String getMediationAdapterVersion() {
        return AppLovinInitializer.getInstance().getVersion();
    }

    /**
     * 是否准备好
     *
     * @return true, 准备好; false, 未准备好
     */
    @Override
    public boolean isAdReady() {
        return rewardedAd != null && rewardedAd.isReady();
    }

    public void loadRewardedAd() {
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getInstance().getContext();
        }
        // The application-context fallback is accepted only if it is an Activity, because the
        // rewarded instance is built with one. Otherwise the request fails at once.
        if (!(context instanceof Activity)) {
            if (requestCallback != null) {
                requestCallback.onLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            Activity activity = (Activity) context;
            MaxRewardedAdListener adListener = new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    lastAd = ad;
                    if (null != requestCallback) {
                        requestCallback.onLoadSuccess(null);
                    }
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {
                    if (null != requestCallback) {
                        requestCallback.onLoadFailure(String.valueOf(maxError.getCode()), maxError.getMessage());
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
                    // Loads a replacement before reporting the failure, so the instance has a
                    // fresh ad for a later showAd.
                    if (null != rewardedAd) {
                        rewardedAd.loadAd();
                    }
                    if (null != callback) {
                        callback.onAdShowFailed(String.valueOf(maxError.getCode()), maxError.getMessage());
                    }
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    lastAd = ad;
                    if (null != callback) {
                        callback.onAdShown();
                    }
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    lastAd = ad;
                    if (null != callback) {
                        callback.onAdClicked();
                    }
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    lastAd = ad;
                    // After a close, the same instance starts loading the next ad, and then the
                    // close is reported as onRewardedVideoAdClosed.
                    if (null != rewardedAd) {
                        rewardedAd.loadAd();
                    }
                    if (null != callback) {
                        callback.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {
                    if (null != callback) {
                        callback.onRewardedVideoCompleted();
                    }
                }

                // Reports onAdShown as well, so callback may receive it both here and from
                // onAdDisplayed for the same ad.
                @Override
                public void onRewardedVideoStarted(MaxAd ad) {
                    if (null != callback) {
                        callback.onAdShown();
                    }
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    if (null != callback) {
                        callback.onRewarded();
                    }
                }
            };

            MaxAdRevenueListener adRevenueListener = new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                }
            };

            // The listeners are built on the calling thread, but the instance is created, wired
            // and loaded on the main thread.
            AppContext.getInstance().runOnMainThread(() -> {
                rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
                rewardedAd.setListener(adListener);
                rewardedAd.setRevenueListener(adRevenueListener);
                rewardedAd.loadAd();
            });
        } catch (Throwable throwable) {
            // The catch covers only failures while building the listeners and posting the block.
            // Exceptions inside the posted block happen later on the main thread.
            if (null != requestCallback) {
                requestCallback.onLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), throwable.getMessage());
            }
        }
    }


}
