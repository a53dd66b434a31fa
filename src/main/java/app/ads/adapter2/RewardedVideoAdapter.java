/*
 * Adapts the PAG rewarded-video SDK to BaseInterstitialAdapter, following the same fill-then-show
 * sequence as the interstitial adapter. fill validates appId and waits for PangleInitManager,
 * after which loadRewardedAd requests an ad on the main thread. When an ad arrives it is stored in
 * rewardedAd and bindInteractionListener attaches its callbacks once, so doLoad only has to call
 * show. Reward, reward failure, show, click and dismissal events go to listener, load results go
 * to requestCallback, and finish detaches the listener and clears both the ad and the request.
 */
package app.ads.adapter2;

import ads.init.StringDecryptor;
import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask.CompletionListener;
import sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import java.util.Map;

public class RewardedVideoAdapter extends BaseInterstitialAdapter {

    /**
     * Written only by the load callback; doLoad, isEnabled and bindInteractionListener read it.
     */
    private PAGRewardedAd rewardedAd;

    /**
     * Created in loadRewardedAd after the context check, not in fill.
     */
    private PAGRewardedRequest rewardedRequest;

    static {
        StringDecryptor.decode(new byte[]{},
                new byte[]{});
    }

    // Shows the loaded ad, or reports a failure when nothing can be shown.
    @Override
    public void doLoad(Activity activity) {
        // Failure goes to listener.onEvent as a key plus the string form of an AdErrorFactory
        // error, rather than to requestCallback.
        if (rewardedAd == null || activity == null) {
            if (listener != null) {
                listener.onEvent(StringDecryptor.decode(new byte[]{},
                        new byte[]{}),
                        AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{},
                                new byte[]{})).toString());
            }
            return;
        }
        // No listener is set here; the one bound at load time serves this show.
        rewardedAd.show(activity);
    }

    @Override
    public void fill(Map<String, Object> map) {
        // A null or empty appId fails the request immediately, without touching PangleInitManager.
        if (TextUtils.isEmpty(appId)) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{},
                        new byte[]{}),StringDecryptor.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // The ad is requested only after PangleInitManager reports success; its failure message is
        // passed straight to requestCallback.
        PangleInitManager.getInstance().load(
                new CompletionListener() {
                    @Override
                    public void onFailure(String errorMessage) {
                        if (requestCallback != null) {
                            requestCallback.onError(StringDecryptor.decode(new byte[]{},
                                    new byte[]{}), errorMessage);
                        }
                    }
                    @Override
                    public void onSuccess() {
                        loadRewardedAd();
                    }
                });
    }

    @Override
    public String getSdkVersion() {
        return PangleInitManager.getInstance().getSdkVersion();
    }

    @Override
    public String getAppVersion() {
        return PangleInitManager.getInstance().getDefaultValue();
    }

    @Override
    public void finish() {
        // With no ad held, the early return also leaves rewardedRequest in place.
        if(rewardedAd == null) {
            return;
        }
        rewardedAd.setAdInteractionListener(null);
        rewardedAd = null;
        rewardedRequest = null;
    }

    @Override
    public String getUrl() {
        return PangleInitManager.getInstance().getVersion();
    }

    @Override
    public boolean isEnabled() {
        // True only between a successful load and finish.
        return rewardedAd != null;
    }

    private void loadRewardedAd() {
        // Tries the current context first, then the static one; the load fails with an error when
        // both are null.
        Context context = AppContext.getInstance().getCurrentContext();
        if(context == null) {
            AppContext.getInstance();
            context = AppContext.getContext();
        }
        if(context == null) {
            if(requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{},
                        new byte[]{}),StringDecryptor.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        // The request is built only once a context is found, so a context failure leaves any
        // earlier request untouched.
        rewardedRequest = new PAGRewardedRequest();
        PAGRewardedAdLoadListener loadListener = new PAGRewardedAdLoadListener() {
            @Override
            public void onAdLoaded(PAGRewardedAd ad) {
                rewardedAd = ad;
                // Binding must follow the assignment, because bindInteractionListener returns
                // early while rewardedAd is still null.
                bindInteractionListener();
                if(requestCallback != null) {
                    requestCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(int errorCode, String s) {
                if(requestCallback != null) {
                    requestCallback.onError(String.valueOf(errorCode), s);
                }
            }
        };
        // The SDK load call runs on the main thread; results arrive through loadListener.
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PAGRewardedAd.loadAd(appId, rewardedRequest, loadListener);
            }
        });
    }

    private void bindInteractionListener() {
        // Guards against an ad already cleared by finish.
        if(rewardedAd == null) {
            return;
        }
        // Each SDK event maps to a listener method: an earned reward to onResume, a reward failure
        // to onEvent with the code as text, a show to onShow, a click to onStop and dismissal to
        // onRewardedVideoAdClosed.
        rewardedAd.setAdInteractionListener(new PAGRewardedAdInteractionListener() {
            @Override
            public void onUserEarnedReward(PAGRewardItem rewardItem) {
                if(listener != null) {
                    listener.onResume();
                }
            }

            @Override
            public void onUserEarnedRewardFail(int errorCode, String s) {
                if(listener != null) {
                    listener.onEvent(String.valueOf(errorCode), s);
                }
            }

            @Override
            public void onAdShowed() {
                if(listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                if(listener != null) {
                    listener.onStop();
                }
            }

            @Override
            public void onAdDismissed() {
                if(listener != null) {
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }
}
