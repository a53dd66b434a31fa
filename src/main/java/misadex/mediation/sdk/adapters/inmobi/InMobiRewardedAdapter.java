/*
 * Wraps an InMobi interstitial as a rewarded-ad adapter. fill checks the slot id, waits for the
 * shared InMobiInitTask to finish, then posts to the main thread to build and load an
 * InMobiInterstitial. Load results go to callback, while display, dismissal, reward and click
 * events go to listener. The ad is kept in interstitialAd only after a load succeeds; isEnabled
 * reports that, doLoad shows it and finish drops it. The expected order is fill, then doLoad once
 * isEnabled is true, then finish.
 */
package misadex.mediation.sdk.adapters.inmobi;

import ads.init.StringDecryptor;
import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

public class InMobiRewardedAdapter extends BaseInterstitialAdapter {
    /**
     * Set only in onAdLoadSucceeded and cleared by finish. It is volatile because it is written
     * inside an SDK callback and read by isEnabled and doLoad, which may run on other threads.
     */
    private volatile InMobiInterstitial interstitialAd;

    // Decodes an encrypted string once when the class is loaded; the result is not kept.
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public InMobiRewardedAdapter() {
    }

    @Override
    public void fill(Map<String, Object> map) {
        // A null or empty slot id fails at once, before any SDK initialisation, because it is
        // later parsed as the numeric placement id.
        if (TextUtils.isEmpty(adSlotId)) {
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Initialisation is shared through the InMobiInitTask singleton. Loading waits for its
        // completion listener, and an init failure is forwarded with the reason string the task
        // supplies.
        InMobiInitTask.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
                // The ad is built and loaded on the main thread, not on whatever thread the init
                // task completes on.
                AppContext.getInstance().runOnMainThread(() -> loadAd());
            }

            @Override
            public void onFailure(String e) {
                if (callback != null) {
                    callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), e);
                }
            }
        });
    }

    private void loadAd() {

        // Prefers the foreground activity and falls back to the application context. Only the
        // application context of whichever is found is handed to the SDK.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getContext();
        }
        // With neither context available, the load is reported as an error and no ad is created.
        if (context == null) {
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            InterstitialAdEventListener adListener = new InterstitialAdEventListener() {
                @Override
                public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
                    super.onAdDismissed(inMobiInterstitial);
                    if (listener != null) {
                        listener.onRewardedVideoAdClosed();
                    }
                }

                @Override
                public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
                    super.onAdDisplayFailed(inMobiInterstitial);
                    if (listener != null) {
                        listener.onEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdDisplayed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
                    super.onAdDisplayed(inMobiInterstitial, adMetaInfo);
                    if (listener != null) {
                        listener.onShow();
                    }
                }

                // A granted reward is reported through listener.onResume, the only reward signal
                // this adapter emits.
                @Override
                public void onRewardsUnlocked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                    super.onRewardsUnlocked(inMobiInterstitial, map);
                    if (listener != null) {
                        listener.onResume();
                    }
                }

                // Clicks are reported through listener.onStop.
                @Override
                public void onAdClicked(@NonNull InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
                    super.onAdClicked(inMobiInterstitial, map);
                    if (listener != null) {
                        listener.onStop();
                    }
                }

                // Impressions are not forwarded to listener or callback.
                @Override
                public void onAdImpression(@NonNull InMobiInterstitial inMobiInterstitial) {
                    super.onAdImpression(inMobiInterstitial);
                }

                @Override
                public void onAdLoadFailed(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
                    super.onAdLoadFailed(inMobiInterstitial, inMobiAdRequestStatus);
                    if (callback != null) {
                        // The numeric status code is turned into a string by concatenation, so a
                        // code of 5 is sent as "5", together with the SDK message.
                        callback.onError(inMobiAdRequestStatus.getStatusCode() + "", inMobiAdRequestStatus.getMessage());
                    }
                }

                @Override
                public void onAdLoadSucceeded(@NonNull InMobiInterstitial inMobiInterstitial, @NonNull AdMetaInfo adMetaInfo) {
                    super.onAdLoadSucceeded(inMobiInterstitial, adMetaInfo);
                    // Only a successful load publishes the instance, so isEnabled stays false
                    // while a load is pending or after it fails. The success callback carries no
                    // payload.
                    interstitialAd = inMobiInterstitial;
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                }
            };
            // A slot id that is not numeric makes parseLong throw NumberFormatException, which the
            // catch below turns into an error callback.
            long appIdValue = Long.parseLong(adSlotId);
            InMobiInterstitial fullscreenAd = new InMobiInterstitial(context.getApplicationContext(), appIdValue, adListener);
            // The local instance is not stored here; it reaches interstitialAd only through
            // onAdLoadSucceeded.
            fullscreenAd.load();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return interstitialAd != null;
    }


    @Override
    public void doLoad(Activity activity) {
        // Shows only when an ad has loaded and an activity was given; the activity itself is not
        // passed to show. In every other case listener receives an event instead.
        if (interstitialAd != null && activity != null) {
            interstitialAd.show();
        } else if (null != listener) {
            listener.onEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void finish() {
        // Dropping the reference makes isEnabled false, so another fill and a successful load are
        // needed before the next show.
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public String getKey() {
        // These three getters delegate to the shared init task, so this adapter and SdkInitAdapter
        // report the same values.
        return InMobiInitTask.getInstance().getKey();
    }

    @Override
    public String getAppVersion() {
        return InMobiInitTask.getInstance().getDefaultValue();
    }

    @Override
    public String getUrl() {
        return InMobiInitTask.getInstance().getVersion();
    }
}
