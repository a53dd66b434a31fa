/*
 * Loads and shows a mediated Ad Manager interstitial. The ad unit id comes from the server
 * parameters. load validates the id and starts an asynchronous fetch, which stores the loaded ad
 * and obtains the per-ad callback from the load callback on success. showAd may only succeed after
 * that: it checks that an ad is held and that the context is an Activity, attaches a full-screen
 * callback that maps display events onto the mediation callback, then shows the ad. The two fields
 * interstitialAd and callback carry state from the load step to the show step.
 */
package ads.gmsmediation.adapters;

import app.referrer.AppContextHolder;
import ads.adapter.TextResolver;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

public class InterstitialAdAdapter implements MediationInterstitialAd {

    /**
     * Log tag used only for the warning written when the ad unit id is missing.
     */
    private static final String TAG = TextResolver.resolve(new byte[]{}, new byte[]{});
    private final MediationInterstitialAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback;
    /**
     * Holds the loaded ad between load and showAd; null means showAd reports failure instead of
     * showing.
     */
    private AdManagerInterstitialAd interstitialAd;
    /**
     * Set only by a successful load; every event forward checks it because it may still be null.
     */
    private MediationInterstitialAdCallback callback;

    public InterstitialAdAdapter(@NonNull MediationInterstitialAdConfiguration configuration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    private void loadInterstitialAd(Context context, String adUnitId, final MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> loadCallback) {
        try {
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            // The fetch uses the application context from AppContextHolder, not the
            // configuration's context, and reports its result asynchronously through the callback
            // below.
            AdManagerInterstitialAd.load(AppContextHolder.getContext(), adUnitId, adRequest, new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Clearing the field makes a later showAd report failure rather than
                            // show an older ad.
                            interstitialAd = null;
                            if (loadCallback != null) {
                                loadCallback.onFailure(loadAdError);
                            }
                        }

                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                            // The ad is stored before onSuccess is called, so a showAd triggered
                            // from within onSuccess already finds it.
                            interstitialAd = ad;
                            if (loadCallback != null) {
                                callback = loadCallback.onSuccess(InterstitialAdAdapter.this);
                            }
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while starting the fetch becomes an AdError with code 104
            // carrying the exception's message.
            AdError error = new AdError(104, e.getLocalizedMessage(),TextResolver.resolve(new byte[]{}, new byte[]{}));
            if (loadCallback != null) {
                loadCallback.onFailure(error);
            }
        }
    }

    public void load() {
        Context context = configuration.getContext();
        // The ad unit id is read from the server parameters under the key returned by
        // TextResolver.
        String adUnitId = configuration.getServerParameters().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));

        // A null or empty id fails with code 100: it is logged, reported through the load
        // callback, and no fetch is started.
        if (TextUtils.isEmpty(adUnitId)) {
            AdError error = new AdError(100, TextResolver.resolve(new byte[]{}, new byte[]{}),TextResolver.resolve(new byte[]{}, new byte[]{}));
            Log.w(TAG, error.getMessage());
            loadCallback.onFailure(error);
            return;
        }

        // The id is trimmed before use, so " abc " is requested as "abc".
        loadInterstitialAd(context, adUnitId.trim(), loadCallback);
    }

    @Override
    public void showAd(@NonNull Context context) {
        // Showing before a successful load, or after a failed one, reports code 105 instead of
        // showing.
        if (interstitialAd == null) {
            AdError error =
                    new AdError(
                            105, TextResolver.resolve(new byte[]{}, new byte[]{}),TextResolver.resolve(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onAdFailedToShow(error);
            }
            return;
        }

        // Full-screen display needs an Activity; an application or service context also fails with
        // code 105.
        if (!(context instanceof Activity)) {
            AdError error =
                    new AdError(
                            105, TextResolver.resolve(new byte[]{}, new byte[]{}),TextResolver.resolve(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onAdFailedToShow(error);
            }
            return;
        }

        // The full-screen callback is attached right before each show, so the events of this
        // display reach the mediation callback.
        interstitialAd.setFullScreenContentCallback(
                new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        if (callback != null) {
                            callback.reportAdClicked();
                        }
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        if (callback != null) {
                            // Dismissal of the full-screen ad is reported to mediation as the ad
                            // closing.
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        if (callback != null) {
                            callback.onAdFailedToShow(adError);
                        }
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        if (callback != null) {
                            callback.reportAdImpression();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        if (callback != null) {
                            // The ad appearing on screen is reported to mediation as the ad
                            // opening.
                            callback.onAdOpened();
                        }
                    }
                });
        // The cast holds because the instanceof check above returns early for anything that is not
        // an Activity.
        interstitialAd.show((Activity) context);
    }
}
