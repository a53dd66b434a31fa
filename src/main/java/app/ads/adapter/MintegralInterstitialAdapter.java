/*
 * Adapts the Mintegral new-interstitial SDK to the AdNetworkBase contract. fill checks that
 * adConfig is present, waits for ConfigManager to finish loading, then runs loadAd on the main
 * thread. loadAd picks a Context, splits adConfig into an app id and a placement id, and builds an
 * MBNewInterstitialHandler. The handler's listener relays load results to loadCallback and display
 * events to listener, and the load itself starts on the main thread. doLoad later shows the loaded
 * ad, isEnabled reports readiness, and finish drops the handler; interstitialHandler is the state
 * all of them share.
 */
package app.ads.adapter;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.network.AdNetworkBase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.Map;

public class MintegralInterstitialAdapter extends AdNetworkBase {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Second part of adConfig, rewritten by loadAd on every load and passed to the handler
     * constructor.
     */
    private String placementId;
    /**
     * Set by loadAd and cleared by finish; doLoad and isEnabled treat null as "nothing loaded".
     */
    private MBNewInterstitialHandler interstitialHandler = null;

    /**
     * The Context and adConfig checks run before any handler is created, so a failure that returns
     * leaves interstitialHandler exactly as it was.
     */
    private void loadAd() {
        // Prefers the foreground Activity and falls back to the application Context, so a load can
        // still proceed when no Activity is showing.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String appId;
        if (TextUtils.isEmpty(adConfig)) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // adConfig carries the app id and the placement id
        try {
            // The config is split on the decoded separator, with element 0 as the app id and
            // element 1 as the placement id. A config without the separator makes index 1 throw
            // ArrayIndexOutOfBoundsException, and the catch turns that into a load error carrying
            // the exception message.
            appId = adConfig.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[0];
            placementId = adConfig.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[1];
            if ((TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) && loadCallback != null) {
                loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } catch (Exception e) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), e.getMessage());
            }
            return;
        }
        interstitialHandler = new MBNewInterstitialHandler(context, appId, placementId);
        // Resource load results go to loadCallback, while show, show failure, click and close go
        // to listener; the other callbacks do nothing.
        interstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                if (loadCallback != null) {
                    loadCallback.onSuccess(null);
                }
            }

            @Override
            public void onResourceLoadFail(MBridgeIds mBridgeIds, String errorMsg) {
                if (loadCallback != null) {
                    loadCallback.onError("", errorMsg);
                }
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String errorMsg) {
                if (listener != null) {
                    // Show failures reach listener as an error result that includes the SDK's own
                    // message.
                    listener.onResult(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), errorMsg));
                }
            }

            @Override
            public void onAdClicked(MBridgeIds mBridgeIds) {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {

            }
        });
        // The null check covers finish clearing the handler before this queued task runs.
        AppContext.getInstance().runOnMainThread(() -> {
            if (interstitialHandler != null) {
                interstitialHandler.load();
            }
        });
    }

    /**
     * Shows the ad built by loadAd. Without a handler or an Activity it reports an error result to
     * listener instead; the Activity is only null-checked, since show takes no argument.
     */
    @Override
    public void doLoad(Activity activity) {
        if (interstitialHandler != null && activity != null) {
            interstitialHandler.show();
        } else {
            if (listener != null) {
                listener.onResult(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    @Override
    public void fill(Map<String, Object> objectMap) {
        // A missing config is rejected before any ConfigManager load is started.
        if (TextUtils.isEmpty(adConfig)) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        ConfigManager.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                // loadAd runs on the main thread whichever thread delivers this completion.
                AppContext.getInstance().runOnMainThread(()->loadAd());
            }

            @Override
            public void onFailure(String error) {
                if (loadCallback != null) {
                    loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), error);
                }
            }
        });
    }

    /**
     * The metadata getters read from the shared ConfigManager singleton, not from adConfig.
     */
    @Override
    public String getAppId() {
        return ConfigManager.getInstance().getKey();
    }

    @Override
    public String getAppVersion() {
        return ConfigManager.getInstance().getDefaultValue();
    }

    /**
     * Only the reference is dropped, which makes isEnabled false and doLoad report an error until
     * the next load.
     */
    @Override
    public void finish() {
        if (interstitialHandler != null) {
            interstitialHandler = null;
        }
    }

    @Override
    public String getUrl() {
        return ConfigManager.getInstance().getVersion();
    }

    /**
     * True only when a handler exists and the SDK reports its ad as loaded.
     */
    @Override
    public boolean isEnabled() {
        return interstitialHandler != null && interstitialHandler.isReady();
    }
}
