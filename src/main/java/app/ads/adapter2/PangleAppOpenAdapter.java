/*
 * Adapts an app-open ad from the PAG SDK to the AdProvider contract. fill checks the ad unit id
 * and waits for the shared PangleInitManager to initialize; loadAd then requests the ad on the
 * main thread. A successful load stores the ad in appOpenAd, attaches the interaction listener and
 * reports success to requestCallback. doLoad later shows the stored ad in the given activity, and
 * isEnabled reports whether one is held. finish detaches the listener and clears both fields, so a
 * new fill is needed before the next show.
 */
package app.ads.adapter2;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.provider.AdProvider;
import ads.init.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdLoadListener;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import java.util.Map;

/**
 *  AppOpen Ad
 */
public class PangleAppOpenAdapter extends AdProvider {
    /**
     * Set only by the load callback and cleared by finish; doLoad and isEnabled both depend on it
     * being non-null.
     */
    private PAGAppOpenAd appOpenAd;
    /**
     * A new request object is created on each loadAd, and no options are set on it before loading.
     */
    private PAGAppOpenRequest appOpenRequest;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Shows the stored ad rather than loading one. With no stored ad or no activity, it reports an
     * error built by AdErrorFactory.createForKey through listener and returns without showing
     * anything.
     */
    @Override
    public void doLoad(Activity activity) {
        if (appOpenAd == null || activity == null) {
            if (listener != null) {
                listener.onResult(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }

        if ((appOpenAd != null)) {
            appOpenAd.show(activity);
        }
    }

    @Override
    public void fill(Map<String, Object> map) {
        // A null or empty ad unit id fails at once through requestCallback, before any SDK
        // initialization is started.
        if (TextUtils.isEmpty(adUnitId)) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Loading waits on the shared init task: on success loadAd runs, and on failure the init
        // error text is passed on as the second argument of onError.
        PangleInitManager.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                PangleAppOpenAdapter.this.loadAd();
            }

            @Override
            public void onFailure(String error) {
                if (requestCallback != null) {
                    requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), error);
                }
            }
        });
    }

    /**
     * Prefers the current activity as the context and falls back to the application context; if
     * neither is available, the load fails through requestCallback.
     */
    private void loadAd() {
        Context ctx = AppContext.getInstance().getCurrentActivity();
        if (ctx == null) {
            ctx = AppContext.getContext();
        }

        if (ctx == null) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        appOpenRequest = new PAGAppOpenRequest();

        // The ad from the callback is stored in the field before bindAdListener runs, because
        // bindAdListener reads that field; SDK error codes are turned into strings for
        // requestCallback.
        final PAGAppOpenAdLoadListener loadListener = new PAGAppOpenAdLoadListener() {

            @Override
            public void onAdLoaded(PAGAppOpenAd appOpenAd) {
                PangleAppOpenAdapter.this.appOpenAd = appOpenAd;
                bindAdListener();
                if (requestCallback != null) {
                    requestCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (requestCallback != null) {
                    requestCallback.onError(String.valueOf(code), message);
                }
            }

        };
        // The SDK load call is posted to the main thread, while the listener and request are built
        // on the calling thread.
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PAGAppOpenAd.loadAd(adUnitId, appOpenRequest, loadListener);
            }
        });
    }

    /**
     * Maps SDK events to listener calls: dismissal to onResume, showing to onShow, and a click to
     * onPause. Nothing is attached when no ad is stored.
     */
    private void bindAdListener() {
        if (appOpenAd == null) {
            return;
        }
        appOpenAd.setAdInteractionListener(new PAGAppOpenAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                if (listener != null) {
                    listener.onResume();
                }
            }

            @Override
            public void onAdShowed() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onPause();
                }
            }
        });
    }

    /**
     * Detaches the interaction listener before dropping the ad, so later events from the old ad
     * are not forwarded. It then resets state so that isEnabled returns false.
     */
    @Override
    public void finish() {
        if (appOpenAd != null) {
            appOpenAd.setAdInteractionListener(null);
        }
        appOpenAd = null;
        appOpenRequest = null;
    }

    @Override
    public boolean isEnabled() {
        return appOpenAd != null;
    }

    /**
     * Key, url and app version are all delegated to the shared PangleInitManager; getUrl returns
     * its getVersion value and getAppVersion returns the SDK version.
     */
    @Override
    public String getKey() {
        return PangleInitManager.getInstance().getKey();
    }

    @Override
    public String getUrl() {
        return PangleInitManager.getInstance().getVersion();
    }

    @Override
    public String getAppVersion() {
        return PangleInitManager.getInstance().getSdkVersion();
    }
}
