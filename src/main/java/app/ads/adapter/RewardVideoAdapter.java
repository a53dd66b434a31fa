/*
 * Wraps the MBridge reward video handler in the host's rewarded-ad contract. init checks
 * adUnitConfig, waits for ConfigManager to load, then runs createAndLoad on the main thread. That
 * method finds a Context, splits adUnitConfig into an app id and a unit id, builds an
 * MBRewardVideoHandler, attaches a listener and posts the load. Handler callbacks turn load
 * results into loadListener calls and show, click, close and reward events into rewardListener
 * calls. isReady and show depend on the handler that createAndLoad stores, and destroy clears it.
 */
package app.ads.adapter;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import renbezo.mediation.core.sdk.internal.adapter.rewarded.BaseInterstitialAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.Map;

public class RewardVideoAdapter extends BaseInterstitialAdapter {
    /**
     * Stays null until createAndLoad has parsed both ids; isReady, show and the posted load all
     * check for null first.
     */
    private MBRewardVideoHandler rewardHandler = null;
    /**
     * Second part of adUnitConfig, kept in a field because it is written in the same step as the
     * handler.
     */
    private String unitId;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAdapterVersion() {
        return ConfigManager.getInstance().getVersion();
    }

    @Override
    public String getNetworkName() {
        return ConfigManager.getInstance().getKey();
    }

    @Override
    public String getSdkVersion() {
        return ConfigManager.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        if (rewardHandler != null) {
            // Only drops the reference; no teardown method is called on the handler.
            rewardHandler = null;
        }
    }

    @Override
    public boolean isReady() {
        // False before the handler is built or after destroy; otherwise readiness comes from the
        // handler.
        return rewardHandler != null && rewardHandler.isReady();
    }

    @Override
    public void show(Activity activity) {
        // The activity is required to be non-null even though the handler's show() does not take
        // it; otherwise a show failure is reported.
        if (rewardHandler != null && activity != null) {
            rewardHandler.show();
        } else if (rewardListener != null) {
            rewardListener.onShowFailed(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void init(Map<String, Object> serverExtras) {
        if (TextUtils.isEmpty(adUnitConfig)) {
            if (loadListener != null) {
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ConfigManager.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                // createAndLoad runs only after the shared config has loaded, and on the main
                // thread.
                AppContext.getInstance().runOnMainThread(() -> createAndLoad());
            }

            @Override
            public void onFailure(String error) {
                if (loadListener != null) {
                    loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), error);
                }
            }
        });
    }

    private void createAndLoad() {
        // Prefers the current context and falls back to the application-level one before giving
        // up.
        Context context = AppContext.getInstance().getCurrentContext();
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            if (loadListener != null) {
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(adUnitConfig)) {
            if (loadListener != null) {
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String appId;

        try {
            // The config holds two ids joined by a separator.
            appId = adUnitConfig.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[0];
            unitId = adUnitConfig.split(StringDecryptor.decode(new byte[]{}, new byte[]{}))[1];
            if ((TextUtils.isEmpty(appId) || TextUtils.isEmpty(unitId)) && loadListener != null) {
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } catch (Exception e) {
            if (loadListener != null)
                loadListener.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), e.getMessage());
            return;
        }

        // The handler is built with both parsed ids, and the listener is attached before any load
        // is started.
        rewardHandler = new MBRewardVideoHandler(context, appId, unitId);
        rewardHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds ids) {
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds ids) {
                if (loadListener != null) {
                    // There is no view object for this format, so success carries null.
                    loadListener.onSuccess(null);
                }
            }

            @Override
            public void onVideoLoadFail(MBridgeIds ids, String error) {
                if (loadListener != null) {
                    // The handler gives no error code, so an empty string is passed.
                    loadListener.onError("", error);
                }
            }

            @Override
            public void onAdShow(MBridgeIds ids) {
                if (rewardListener != null) {
                    rewardListener.onAdShown();
                }
            }

            @Override
            public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
                // Close is always reported first; the reward follows only when the handler marks
                // the view complete.
                if (rewardListener != null) {
                    rewardListener.onRewardedVideoAdClosed();
                }
                boolean isComplete = rewardInfo.isCompleteView();
                if (isComplete && rewardListener != null) {
                    rewardListener.onRewarded();
                }
            }

            @Override
            public void onShowFail(MBridgeIds ids, String error) {
                if (rewardListener != null) {
                    rewardListener.onShowFailed(StringDecryptor.decode(new byte[]{}, new byte[]{}), error);
                }
            }

            @Override
            public void onVideoAdClicked(MBridgeIds ids) {
                if (rewardListener != null) {
                    rewardListener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete(MBridgeIds ids) {
            }

            @Override
            public void onEndcardShow(MBridgeIds ids) {
            }
        });

        // The load is posted again, so it runs after the current main-thread task; the null check
        // covers a destroy that clears the handler in between.
        AppContext.getInstance().runOnMainThread(() -> {
            if (rewardHandler != null) {
                rewardHandler.load();
            }
        });
    }
}
