/*
 * Adapts an InMobi interstitial to the AdNetworkBase contract. fill checks the ad unit id and
 * waits for InMobiInitTask, then runs loadAd on the main thread. loadAd builds an
 * InMobiInterstitial whose listener stores the loaded ad and reports load results to
 * requestCallback, while display events from that same listener go to listener. doLoad shows the
 * stored ad, isEnabled reports whether one is held, and finish drops the reference.
 */
package misadex.mediation.sdk.adapters.inmobi;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.network.AdNetworkBase;
import ads.init.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InMobiInterstitialAdapter extends AdNetworkBase {
    /**
     * Written from the SDK load callback and read by doLoad and isEnabled; the field is volatile
     * so a write from the callback thread is seen by other callers.
     */
    private volatile InMobiInterstitial interstitialAd;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Shows the stored interstitial. The activity must be non-null even though show() takes no
     * activity; a missing ad or activity produces an error through listener.
     */
    @Override
    public void doLoad(Activity activity) {
        if (interstitialAd != null && activity != null) {
            interstitialAd.show();
        } else {
            if (listener != null) {
                listener.onResult(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
        }
    }

    @Override
    public void fill(Map<String, Object> map) {
        // A null or empty ad unit id fails at once, before initialization starts.
        if (TextUtils.isEmpty(adUnitId)) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Success moves to the main thread before the ad is built, while failure is reported
        // directly on whatever thread invokes the init callback.
        InMobiInitTask.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                AppContext.getInstance().runOnMainThread(() -> {
                    loadAd();
                });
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
     * Uses the current activity, falling back to the application context; the SDK receives the
     * application context of whichever one is found.
     */
    private void loadAd() {
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }

        if (context == null) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // adUnitId must parse as a long placement id, so "123" works and "abc" throws. That
        // exception, or any exception from constructing or loading the ad, is caught and reported
        // as an error through requestCallback.
        try {
            new InMobiInterstitial(context.getApplicationContext(),
                    Long.parseLong(adUnitId),
                    new InterstitialAdEventListener() {
                        // Dismissal is forwarded as listener.onReady.
                        @Override
                        public void onAdDismissed(@NonNull InMobiInterstitial ad) {
                            super.onAdDismissed(ad);
                            if (listener != null) {
                                listener.onReady();
                            }
                        }

                        // A display failure becomes a three-part error from AdErrorFactory, sent
                        // through listener.
                        @Override
                        public void onAdDisplayFailed(@NonNull InMobiInterstitial ad) {
                            super.onAdDisplayFailed(ad);
                            if (listener != null) {
                                listener.onResult(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                                        StringDecryptor.decode(new byte[]{}, new byte[]{}),
                                        StringDecryptor.decode(new byte[]{}, new byte[]{})));
                            }
                        }

                        @Override
                        public void onAdDisplayed(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo info) {
                            super.onAdDisplayed(ad, info);
                            if (listener != null) {
                                listener.onShow();
                            }
                        }

                        @Override
                        public void onAdClicked(@NonNull InMobiInterstitial ad, Map<Object, Object> map) {
                            super.onAdClicked(ad, map);
                            if (listener != null) {
                                listener.onClick();
                            }
                        }

                        // Impressions are not forwarded to listener.
                        @Override
                        public void onAdImpression(@NonNull InMobiInterstitial ad) {
                            super.onAdImpression(ad);
                        }

                        // The status code is turned into text by string concatenation and sent
                        // with the status message.
                        @Override
                        public void onAdLoadFailed(@NonNull InMobiInterstitial ad, @NonNull InMobiAdRequestStatus status) {
                            super.onAdLoadFailed(ad, status);
                            if (requestCallback != null) {
                                requestCallback.onError("" + status.getStatusCode(), status.getMessage());
                            }
                        }

                        // The ad passed to this callback is the one kept for doLoad; success is
                        // reported with a null argument.
                        @Override
                        public void onAdLoadSucceeded(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo info) {
                            super.onAdLoadSucceeded(ad, info);
                            interstitialAd = ad;
                            if (requestCallback != null) {
                                requestCallback.onSuccess(null);
                            }
                        }
                    }
            ).load();
        } catch (Exception e) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Key, app version and url come from the shared InMobiInitTask; getAppVersion uses its
     * getDefaultValue.
     */
    @Override
    public String getKey() {
        return InMobiInitTask.getInstance().getKey();
    }

    @Override
    public String getAppVersion() {
        return InMobiInitTask.getInstance().getDefaultValue();
    }


    /**
     * Only the reference is dropped, so isEnabled returns false until another load succeeds.
     */
    @Override
    public void finish() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public String getUrl() {
        return InMobiInitTask.getInstance().getVersion();
    }

    @Override
    public boolean isEnabled() {
        return interstitialAd != null;
    }
}
