/*
 * Adapts an AdMob app-open ad to the mediation provider contract. load reads an orientation from
 * the config, starts the shared MobileAdsInitializer, then requests the ad on the main thread with
 * the application context. The load callback stores the ad in appOpenAd and reports success, or
 * the AdMob error code, to requestCallback. show attaches a full-screen callback that forwards
 * dismiss, failure, shown and click events to adListener. The volatile fields are written from
 * AdMob callbacks and read by show, isAdLoaded and destroy, so a load must succeed before show has
 * anything to display.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import adsdk.mediation.sdk.core.ad.format.appopen.AdProvider;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Map;

public class AdMobAppOpenAd extends AdProvider {
    /**
     * Set only by onAdLoaded and cleared by destroy; a non-null value is what isAdLoaded and show
     * treat as ready.
     */
    private volatile AppOpenAd appOpenAd;
    /**
     * Holds the current load callback; each load replaces it and destroy clears it.
     */
    private volatile AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private volatile FullScreenContentCallback fullScreenCallback;
    /**
     * load validates this to 1 or 2 before loadAppOpenAd passes it to AppOpenAd.load.
     */
    private int orientation;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Prefers the foreground activity as context and falls back to the app context; if both are
     * null it reports an error and makes no request.
     */
    private void loadAppOpenAd() {
        Context activityCtx = AppContext.getInstance().getCurrentActivity();
        Context context = activityCtx == null ? AppContext.getContext() : activityCtx;
        if (context == null) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd loadedAd) {
                // The ad is stored before success is signalled, so a caller reacting to onSuccess
                // already sees isAdLoaded return true.
                appOpenAd = loadedAd;
                appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {

                    }
                });
                if (requestCallback != null) {
                    // Success carries no payload; the ad stays in this adapter and is displayed
                    // through show.
                    requestCallback.onSuccess(null);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (requestCallback != null) {
                    // The numeric code is turned into a string, e.g. code 3 becomes "3".
                    requestCallback.onError("" + loadAdError.getCode(), loadAdError.getMessage());
                }
            }
        };
        // The application context, not the activity, is what goes to AppOpenAd.load; the activity
        // only served to find it.
        Context context1 = context.getApplicationContext();
        AdRequest request = new AdRequest.Builder().build();
        // orientation and loadCallback are instance fields read when the posted task runs, not
        // when it is posted.
        AppContext.getInstance().runOnMainThread(() -> AppContext.getInstance().runOnMainThread(() -> AppOpenAd.load(
                context1,
                adUnitId,
                request,
                orientation,
                loadCallback))
        );

    }

    @Override
    public void show(Activity activity) {
        // Without a loaded ad or a target activity it reports a show failure through adListener
        // instead of calling show.
        if (appOpenAd == null || activity == null) {
            if (adListener != null) {
                adListener.onAdFailedToShow(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // Attached just before show so events from this display reach adListener; each null check
        // lets the ad run with no listener set.
        this.fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                if (adListener != null) {
                    adListener.onAdFailedToShow(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                            "" + adError.getCode(), adError.getMessage()));
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }
        };
        appOpenAd.setFullScreenContentCallback(this.fullScreenCallback);
        appOpenAd.show(activity);
    }

    @Override
    public void load(Map<String, Object> config) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Reset on every load so a missing or unparsable config value falls to the default below.
        this.orientation = -1;
        try {
            // The value must be a String; another type or non-numeric text throws inside the try
            // and is ignored, and so does a null config.
            Object o = config.get(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            if (o != null) {
                this.orientation = Integer.parseInt((String) o);
            }
        } catch (Throwable ignore) {
        }
        // Only 1 and 2 are accepted; anything else falls back to 1
        if (this.orientation != 1 && this.orientation != 2) {
            // Examples: "2" keeps 2; an absent key leaves -1 and "7" gives 7, and both become 1.
            this.orientation = 1;
        }
        // The listener ignores the outcome, and loadAppOpenAd runs right after without waiting for
        // initialization to finish.
        MobileAdsInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String reason) {

            }
        });
        loadAppOpenAd();
    }

    @Override
    public String getKey() {
        return MobileAdsInitializer.getInstance().getKey();
    }

    @Override
    public void destroy() {
        // Drops callbacks and detaches listeners from the ad before releasing it, so isAdLoaded
        // returns false afterwards.
        this.loadCallback = null;
        this.fullScreenCallback = null;
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(null);
            appOpenAd.setOnPaidEventListener(null);
            this.appOpenAd = null;
        }
    }

    @Override
    public String getSdkVersion() {
        // Reports the SDK version string from MobileAdsInitializer, which is empty if
        // MobileAds.getVersion throws.
        return MobileAdsInitializer.getInstance().getDefaultValue();
    }

    @Override
    public String getAdapterVersion() {
        return MobileAdsInitializer.getInstance().getVersion();
    }

    @Override
    public boolean isAdLoaded() {
        return appOpenAd != null;
    }
}
