/*
 * Loads and shows an Ad Manager interstitial for one placement through the AdapterSettings base
 * class. initialize reads the placement id, then loadAd picks a context (the current activity, or
 * else the app context), builds a default request and posts the SDK load call to the main thread,
 * with results going to loadCallback. A successful load stores the ad, records the result,
 * attaches a paid-event listener that reports revenue, and sets isLoaded. showAd attaches a
 * full-screen callback that relays show events to rewardCallback and then shows the ad. isAdReady
 * needs both isLoaded and a stored ad, so it is true only between a successful load and the next
 * show.
 */
package app.ads.admanager;

import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import app.ads.mediation.core.interstitial.AdapterSettings;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

import java.util.Map;

public final class AdManagerInterstitialAdapter extends AdapterSettings {
    /**
     * Holds the ad from the last successful load; showAd, getNetworkName and isAdReady read it,
     * and destroy clears it.
     */
    private AdManagerInterstitialAd interstitialAd;
    private String placementId;
    /**
     * Set true on load success and false as soon as showAd proceeds, so an ad that has been shown
     * is not reported ready again while interstitialAd still refers to it.
     */
    private boolean isLoaded;

    static {
        // Runs once when the class is loaded; the returned value is discarded.
        ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public final void initialize(Map<String, Object> params) {
        // The cast expects a String or null under this key; a value of any other type throws
        // ClassCastException here, before any callback fires, while a missing key gives null.
        placementId = (String) params.get(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

        // A null or empty placement fails at once through loadCallback and no request is made.
        if (TextUtils.isEmpty(placementId)) {
            if (loadCallback != null) {
                loadCallback.onAdLoadFailed(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        loadAd();

    }

    private void loadAd() {
        // Prefers the foreground activity and falls back to the application context when no
        // activity is tracked.
        Context context = AppContext.getInstance().getCurrentActivity();

        if (context == null) {
            context = AppContext.getContext();
        }

        // If neither source gives a context, the load fails through loadCallback without any SDK
        // call.
        if (context == null) {
            if (loadCallback != null) {
                loadCallback.onAdLoadFailed(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

        // Define the callback to be handled at loading finish
        AdManagerInterstitialAdLoadCallback callback = new AdManagerInterstitialAdLoadCallback() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The failure is recorded before loadCallback hears of it; the int code becomes a
                // string by concatenation, so code 3 is passed as "3".
                recordLoadError(loadAdError.getCode(), loadAdError.getMessage());
                if (loadCallback != null) {
                    loadCallback.onAdLoadFailed(loadAdError.getCode() + "", loadAdError.getMessage());
                }
            }

            @Override
            public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                // Stored first, because getNetworkName, which is evaluated in the recordLoadResult
                // arguments, reads the response info from this field.
                interstitialAd = ad;

                // Any exception while recording is swallowed, so the listener setup and ready
                // state below still happen.
                try{
                    recordLoadResult(200, ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                            getNetworkName(), getNetworkPlacement());
                }catch (Exception ignore){

                }

                interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        // interstitialAd is read when the paid event fires, not when the listener
                        // is created.
                        AdRevenueReporter.getInstance().reportRevenue(
                                getRevenueInfo(),
                                interstitialAd.getResponseInfo(), adValue, placementId);
                    }
                });

                // Set after recording and before loadCallback.onAdLoaded, so a caller that checks
                // isAdReady inside that callback sees true.
                isLoaded = true;

                if (loadCallback != null) {
                    loadCallback.onAdLoaded(null);
                }
            }
        };

        Context finalContext1 = context;
        // The load call is posted to the main thread, so loadAd returns before loading finishes
        // and updateEnabledFormats runs right after posting, not after the load.
        AppContext.getInstance().runOnMainThread(() -> {
            AdManagerInterstitialAd.load(finalContext1, placementId, adRequest, callback);
        });
        updateEnabledFormats();
    }

    @Override
    public final void showAd(final Activity activity) {
        // These show failures go to rewardCallback, not loadCallback, and isLoaded is left
        // unchanged on this path.
        if (interstitialAd == null || activity == null) {
            if (rewardCallback != null) {
                rewardCallback.onAdFailedToShow(AdErrors
                        .create(ByteStringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // Cleared before showing, so isAdReady is false from here on even if the show later fails.
        isLoaded = false;

        final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                if (rewardCallback != null) {
                    rewardCallback.onAdClicked();
                }

            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (rewardCallback != null) {
                    rewardCallback.onAdDismissed();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                if (rewardCallback != null) {
                    rewardCallback.onAdFailedToShow(
                            AdErrors.create(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                                    adError.getCode() + "", adError.getMessage()));
                }
            }

            @Override
            public void onAdImpression() {
                // new Handler() uses the looper of the calling thread; the impression is relayed
                // 500 ms later, and rewardCallback is checked when the delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rewardCallback != null) {
                            rewardCallback.onAdImpression();
                        }
                    }
                }, 500);

            }
        };
        // The callback is set before show so that no event from this showing is missed.
        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
        interstitialAd.show(activity);
    }

    @Override
    public final void destroy() {
        if (interstitialAd != null) {
            // Only drops the reference and leaves isLoaded as it is; isAdReady still returns false
            // because it also requires a non-null ad.
            interstitialAd = null;
        }
    }

    @Override
    public final String getPlacementId() {
        return placementId;
    }

    @Override
    public final String getSdkVersion() {
        return networkConfig.getVersionInfo().getSdkVersion();
    }

    @Override
    public final String getNetworkName() {
        // Null before any successful load and after destroy.
        if (interstitialAd == null) {
            return null;
        }
        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
        try {
            // Derive the network name from the mediation adapter class name
            String[] parts = responseInfo
                    .getMediationAdapterClassName()
                    .split(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            // Keeps the last segment of the adapter class name split on a decoded separator, then
            // removes two decoded regex patterns with replaceAll; a null response info or class
            // name throws, which is caught and gives null.
            String mediationAdapter = parts[parts.length - 1]
                    .replaceAll(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), "")
                    .replaceAll(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), "");
            return mediationAdapter;
        } catch (Exception e) {

            return null;
        }
    }

    @Override
    public final String getNetworkPlacement() {
        return placementId;
    }

    @Override
    public final boolean isAdReady() {
        // True only after a successful load and before the next showAd or destroy.
        return isLoaded && interstitialAd != null;
    }

    @Override
    public final String getAdapterVersion() {
        return networkConfig.getVersionInfo().getAdapterVersion();
    }


}
