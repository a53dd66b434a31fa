/*
 * Adapts the PAG interstitial SDK to the AdNetworkBase contract. fill checks appId, waits for
 * PangleInitManager to complete, then loads an ad on the main thread and stores it in
 * interstitialAd. doLoad shows that stored ad and routes the SDK's show, click and dismiss events
 * to listener, while requestCallback receives the load outcome. isEnabled reports whether an ad is
 * held, and finish drops it, so callers must fill, wait for requestCallback.onSuccess, then call
 * doLoad.
 */
package app.ads.adapter2;

import ads.init.StringDecryptor;
import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask.CompletionListener;
import sdk.core.runtime.base.module.loader.network.AdNetworkBase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.util.Map;

public class InterstitialAdapter extends AdNetworkBase {

    /**
     * Volatile so that the ad written by the SDK's load callback is visible to later reads from
     * other threads, such as doLoad and isEnabled.
     */
    private volatile PAGInterstitialAd interstitialAd;

    /**
     * Rebuilt on every fill and passed to loadAd; finish clears it only when an ad is also held.
     */
    private PAGInterstitialRequest interstitialRequest;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    // Shows the loaded ad, or reports a failure when nothing can be shown.
    @Override
    public void doLoad(Activity activity) {
        // Without a stored ad there is nothing to display, and show needs a non-null Activity, so
        // either gap reports an error to listener instead.
        if (interstitialAd == null || activity == null) {
            if (listener != null) {
                listener.onResult(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{},
                        new byte[]{})));
            }
            return;
        }
        if (isEnabled()) {
            // The interaction listener is attached just before each show, replacing any earlier
            // one; dismissal is reported to listener through onReady.
            interstitialAd.setAdInteractionListener(new PAGInterstitialAdInteractionListener() {
                @Override
                public void onAdShowed() {
                    if (listener != null) {
                        listener.onShow();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (listener != null) {
                        listener.onClick();
                    }
                }

                @Override
                public void onAdDismissed() {
                    if (listener != null) {
                        listener.onReady();
                    }
                }
            });
            interstitialAd.show(activity);
        }
    }

    @Override
    public void fill(Map<String, Object> map) {
        // A null or empty appId ends the request at once with an error, before PangleInitManager
        // is asked to do anything.
        if (TextUtils.isEmpty(appId)) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{},
                        new byte[]{}),StringDecryptor.decode(new byte[]{},
                        new byte[]{}));
            }
            return;
        }
        interstitialRequest = new PAGInterstitialRequest();
        // Loading waits on PangleInitManager: onFailure forwards its message to requestCallback,
        // and onSuccess starts the actual ad load.
        PangleInitManager.getInstance().load(
                new CompletionListener() {
                    @Override
                    public void onFailure(String errorMessage) {
                        if(requestCallback != null) {
                            requestCallback.onError(StringDecryptor.decode(new byte[]{},
                                    new byte[]{}),errorMessage);
                        }
                    }
                    @Override
                    public void onSuccess() {
                        loadInterstitialAd();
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
        // When no ad is held nothing is cleared, including interstitialRequest.
        if(interstitialAd != null) {
            interstitialAd.setAdInteractionListener(null);
            interstitialAd = null;
            interstitialRequest = null;
        }
    }

    @Override
    public String getUrl() {
        return PangleInitManager.getInstance().getVersion();
    }

    @Override
    public boolean isEnabled() {
        // Readiness means only that a loaded ad is stored; it turns false after finish or after a
        // load error.
        return interstitialAd != null;
    }

    private void loadInterstitialAd() {
        // Prefers the tracker's current context and falls back to the static one; the context is
        // only checked here and is not passed to loadAd.
        Context context = AppContext.getInstance().getCurrentContext();
        if(context == null) {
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
        PAGInterstitialAdLoadListener loadListener = new PAGInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(PAGInterstitialAd ad) {
                // Storing the ad here is what lets isEnabled return true and doLoad show it.
                interstitialAd = ad;
                if(requestCallback != null) {
                    requestCallback.onSuccess(null);
                }
            }

            @Override
            public void onError(int errorCode, String s) {
                // The SDK's own text s is dropped; for errorCode 3 the message is the fixed prefix
                // followed by "3", and the first argument is "3".
                String errorMessage = StringDecryptor.decode(new byte[]{},
                        new byte[]{}) + errorCode;
                // A failed reload therefore also discards any ad loaded earlier.
                interstitialAd = null;
                if (requestCallback != null) {
                    requestCallback.onError(String.valueOf(errorCode), errorMessage);
                }
            }
        };
        // The SDK load call is posted to the main thread, and the listener then updates the shared
        // field from its callbacks.
        AppContext.getInstance().runOnMainThread(() -> {
            PAGInterstitialAd.loadAd(appId, interstitialRequest, loadListener);
        });
    }
}
