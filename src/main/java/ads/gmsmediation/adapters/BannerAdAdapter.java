/*
 * Serves a mediated banner. It reads an ad unit id from the mediation server parameters, builds a
 * standard-size AdManagerAdView for that id and loads a plain Ad Manager request. startLoad must
 * run first: it checks the id and hands off to loadBanner. loadBanner attaches a listener that
 * reports load success or failure to the load callback and passes clicks, impressions, opens and
 * closes on to the per-ad callback. That callback is only set once loading succeeds, so earlier
 * events are dropped, and getView returns whatever view loadBanner created.
 */
package ads.gmsmediation.adapters;

import ads.adapter.TextResolver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

public class BannerAdAdapter implements MediationBannerAd {

    /**
     * Log tag used only for the warning written when the ad unit id is missing.
     */
    private static final String TAG = TextResolver.resolve(new byte[]{}, new byte[]{});
    private final MediationBannerAdConfiguration configuration;
    private final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    /**
     * Stays null until loadBanner runs, so getView returns the view only after startLoad has
     * reached loadBanner.
     */
    private AdManagerAdView adView;
    /**
     * Assigned from the value returned by onSuccess; null before a successful load, which is why
     * every forwarded event checks it first.
     */
    private MediationBannerAdCallback callback;

    public BannerAdAdapter(@NonNull MediationBannerAdConfiguration configuration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    /**
     * The loadCallback parameter shadows the field, but startLoad passes the field itself, so both
     * refer to the same callback.
     */
    private void loadBanner(Context context, String adUnitId, final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        try{
            adView = new AdManagerAdView(context);
            // The size is always the fixed BANNER size, whatever size the mediation configuration
            // asked for.
            adView.setAdSizes(AdSize.BANNER);
            adView.setAdUnitId(adUnitId);
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();

            adView.setAdListener(
                new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Forwarding is skipped while callback is null, so a click before the load
                        // succeeds is not reported.
                        if (callback != null) {
                            callback.reportAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (callback != null) {
                            callback.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A load failure goes to the load callback, not the per-ad callback,
                        // because the mediation layer has not yet received an ad.
                        if (loadCallback != null) {
                            loadCallback.onFailure(loadAdError);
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
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        if (loadCallback != null) {
                            // The per-ad callback comes from onSuccess, so it must be stored here
                            // before any later listener event can be forwarded.
                            callback = loadCallback.onSuccess(BannerAdAdapter.this);
                        }
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        if (callback != null) {
                            callback.onAdOpened();
                        }
                    }

                    @Override
                    public void onAdSwipeGestureClicked() {
                        // Swipe-gesture clicks are not forwarded; only the superclass handler
                        // runs.
                        super.onAdSwipeGestureClicked();
                    }
                });
            // Loading is asynchronous: the result arrives later through onAdLoaded or
            // onAdFailedToLoad on the listener above.
            adView.loadAd(adRequest);
        }catch (Exception e){
            // Any exception thrown while setting up or starting the load becomes an AdError with
            // code 104 and the exception's message, reported through the load callback.
            AdError error = new AdError(104, e.getLocalizedMessage(),TextResolver.resolve(new byte[]{}, new byte[]{}));
            if (loadCallback != null) {
                loadCallback.onFailure(error);
            }
        }
    }

    public void startLoad() {
        Context context = configuration.getContext();
        // The ad unit id is read from the server parameters under the key returned by
        // TextResolver.
        String adUnitId = configuration.getServerParameters().getString(TextResolver.resolve(new byte[]{}, new byte[]{}));

        // A null or empty id fails with code 100; it is logged and reported, and no view is
        // created.
        if (TextUtils.isEmpty(adUnitId)) {
            AdError error = new AdError(
                        100, TextResolver.resolve(new byte[]{}, new byte[]{}),TextResolver.resolve(new byte[]{}, new byte[]{}));
            Log.w(TAG, error.getMessage());
            loadCallback.onFailure(error);
            return;
        }

        // Surrounding whitespace is removed from the id before loading, so " abc " is requested as
        // "abc".
        loadBanner(context, adUnitId.trim(), loadCallback);
    }

    @NonNull
    @Override
    public View getView() {
        return adView;
    }
}
