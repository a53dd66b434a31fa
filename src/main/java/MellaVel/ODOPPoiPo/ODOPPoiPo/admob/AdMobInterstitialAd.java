/*
 * Wraps a Google Mobile Ads interstitial in the AdNetworkBase contract. prepare checks the unit
 * id, starts the shared MobileAdsInitializer and then requests an ad through loadAd, whose outcome
 * reaches loadCallback. show attaches a full-screen callback that forwards clicks, dismissals,
 * show failures and impressions to adCallback. The loaded ad lives in one volatile field that the
 * load callback writes and show, isLoaded and destroy read, so isLoaded is true exactly while that
 * field is set. Key, version and ad type are all read from MobileAdsInitializer.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import renbezo.mediation.sdk.core.ads.platform.fullscreen.AdNetworkBase;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Map;

public class AdMobInterstitialAd extends AdNetworkBase {

    /**
     * Written from the load callback, which runs on the main thread, and read by whatever thread
     * calls show, isLoaded or destroy, hence volatile.
     */
    private volatile InterstitialAd interstitialAd;

    static {
        // Runs one decode when the class is initialized and discards the result.
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Prefers the current activity as context and falls back to the application context; with
     * neither, it fails through loadCallback and no request is made.
     */
    private void loadAd() {

        Context ctx = AppContext.getInstance().getCurrentActivity();
        if (ctx == null) ctx = AppContext.getContext();
        if (ctx == null) {
            if (loadCallback != null) loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),StringDecryptor.decode(new byte[]{}, new byte[]{}));
            return;
        }

        final AdRequest adRequest = new AdRequest.Builder().build();
        // Failure passes the SDK error code as a string; success stores the ad and reports
        // onLoaded with null.
        InterstitialAdLoadCallback listener = new InterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                if (loadCallback != null) loadCallback.onError(String.valueOf(loadAdError.getCode()), loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(@NonNull final InterstitialAd interstitialAd) {
                // The ad is stored before loadCallback.onLoaded fires, so a caller that checks
                // isLoaded inside that callback already sees true.
                AdMobInterstitialAd.this.interstitialAd = interstitialAd;
                // The paid-event listener is registered but has an empty body, so revenue values
                // are received and dropped.
                AdMobInterstitialAd.this.interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {

                    }
                });
                if (loadCallback != null) loadCallback.onLoaded(null);
            }
        };

        // Only the application context is captured by the posted lambda, so the request does not
        // hold on to an activity.
        final Context ctx2 = ctx.getApplicationContext();
        // The load is posted to the main thread, so loadAd returns before any result and the
        // listener fires later.
        AppContext.getInstance().runOnMainThread(() -> InterstitialAd.load(ctx2, adUnitId, adRequest, listener));

    }

    @Override
    public void show(final Activity activity) {

        // A missing ad or activity is reported as an error through adCallback and nothing is
        // shown.
        if (interstitialAd == null || activity == null) {
            if (adCallback != null) adCallback.onError(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            return;
        }

        final FullScreenContentCallback FullScreenContentCallback = new FullScreenContentCallback() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (adCallback != null) adCallback.onClicked();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (adCallback != null) adCallback.onDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                if (adCallback != null) adCallback.onError(AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{}, new byte[]{}), String.valueOf(adError.getCode()), adError.getMessage()));
            }

            // adCallback.onShown is driven by the SDK impression event, not by
            // onAdShowedFullScreenContent.
            @Override
            public void onAdImpression() {
                if (adCallback != null) adCallback.onShown();
            }
        };

        // The callback is attached just before show so that events raised by this show reach it.
        interstitialAd.setFullScreenContentCallback(FullScreenContentCallback);
        interstitialAd.show(activity);

    }

    @Override
    public void destroy() {
        // Listeners are cleared before the reference is dropped; after that isLoaded is false, and
        // a second call finds null and does nothing.
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd.setOnPaidEventListener(null);
            interstitialAd = null;
        }
    }

    @Override
    public void prepare(Map<String, Object> additionalExtras) {

        // A null or empty unit id fails at once through loadCallback, without starting the
        // initializer or a load.
        if (TextUtils.isEmpty(adUnitId)) {
            if (loadCallback != null)
                loadCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // The load request below is issued without waiting for this listener, whose methods are
        // both empty.
        MobileAdsInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });

        loadAd();

    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null;
    }

    @Override
    public String getKey() {
        return MobileAdsInitializer.getInstance().getKey();
    }

    @Override
    public String getVersion() {
        return MobileAdsInitializer.getInstance().getName();
    }

    @Override
    public String getAdType() {
        return MobileAdsInitializer.getInstance().getDefaultValue();
    }
}
