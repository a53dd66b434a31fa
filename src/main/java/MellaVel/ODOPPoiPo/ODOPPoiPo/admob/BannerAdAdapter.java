/*
 * Wraps a Google Mobile Ads AdView as a banner for the BannerAdBase host. load() checks the ad
 * unit id, starts MobileAdsInitializer without waiting for it, and then calls loadBanner, which
 * builds, sizes and loads an AdView on the main thread. Load results go to callback, clicks go to
 * adListener, and impressions go to reportImpression. The adView field is shared by the
 * main-thread load, getView and destroy, and destroy detaches listeners and clears the field.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import renbezo.sdk.core.common.ads.formats.banner.BannerAdBase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

import java.util.Map;

public class BannerAdAdapter extends BannerAdBase {

    /**
     * Volatile so that a view assigned inside the main-thread runnable is visible to getView and
     * destroy on other threads; it stays null until loadBanner's runnable has run.
     */
    private volatile AdView adView;

    // The first getView() call only hands out the view; later calls report an impression or a missing view.
    private boolean skipFirstView = true;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Builds an anchored adaptive size from the display width in dp, using the Activity's window
     * manager when it has one and otherwise the system service.
     */
    private AdSize getAdSize(Context context) {
        Display display;
        if (context instanceof Activity) {
            display = ((Activity) context).getWindowManager().getDefaultDisplay();
        } else {
            display = ((WindowManager) context.getSystemService(StringDecryptor.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
        }
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The int cast truncates: for example, 1080 px at density 2.75 gives 392.7, which becomes
        // 392 dp.
        int adWidth = (int)(outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * All view work runs in a runnable posted to the main thread, so adView is still unset when
     * load() returns.
     */
    private void loadBanner(final Map<String, Object> params) {
        AppContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Context context = AppContext.getInstance().getCurrentActivity();
                // The current activity is preferred, with the application context as a fallback.
                // If neither exists, an error is reported and no view is built, so adView keeps
                // its previous value.
                if (context == null) {
                    context = AppContext.getContext();
                }
                if (context == null) {
                    if (callback != null) {
                        callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // The view is built on the application context even when an activity was found.
                adView = new AdView(context.getApplicationContext());
                // A null map, a missing key or a null value leaves this empty, which matches no
                // case below and so selects the adaptive size.
                String adSize = "";
                if (params != null && params.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{})) ) {
                    Object adSizeObj =  params.get(StringDecryptor.decode(new byte[]{}, new byte[]{}));
                    if (adSizeObj != null) {
                        adSize = adSizeObj.toString();
                    }
                }
                // Size names are matched by hash first, then by value.
                int sizeIndex = -1;
                // A name whose hash matches but whose value differs still leaves sizeIndex at -1,
                // as does any unknown name.
                switch (adSize.hashCode()) {
                    case 1507809730:
                        if (adSize.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                            sizeIndex = 0;
                        }
                        break;
                    case 1540371324:
                        if (adSize.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                            sizeIndex = 3;
                        }
                        break;
                    case -559799608:
                        if (adSize.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                            sizeIndex = 2;
                        }
                        break;
                    case 1622564786:
                        if (adSize.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                            sizeIndex = 4;
                        }
                        break;
                    case -502542422:
                        if (adSize.equals(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                            sizeIndex = 1;
                        }
                        break;
                    default:
                        break;
                }
                AdSize size ;
                // Each index maps to one fixed AdMob size; -1 falls to the default branch, which
                // computes the adaptive size for the current orientation.
                switch (sizeIndex) {
                    case 0:
                        size = AdSize.BANNER; break;
                    case 3:
                        size = AdSize.FULL_BANNER; break;
                    case 2:
                        size = AdSize.MEDIUM_RECTANGLE; break;
                    case 4:
                        size = AdSize.LEADERBOARD; break;
                    case 1:
                        size = AdSize.LARGE_BANNER; break;
                    default:
                        size = getAdSize(context);
                }
                adView.setAdSize(size);
                // adUnitId is the inherited field that load() has already checked is non-empty.
                adView.setAdUnitId(BannerAdAdapter.this.adUnitId);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        if (callback != null) {
                            // The numeric error code is turned into a string by concatenation; for
                            // example, code 3 becomes "3".
                            callback.onError(loadAdError.getCode() + "", loadAdError.getMessage() );
                        }
                    }
                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                        // SDK-reported impressions go through the same base-class reporting that
                        // getView uses on repeat calls.
                        reportImpression();
                    }
                    @Override
                    public void onAdLoaded() {
                        // A paid-event listener that does nothing is registered each time an ad
                        // loads.
                        adView.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                            }
                        });
                        if (callback != null) {
                            // Success carries no payload; the host gets the banner through
                            // getView().
                            callback.onSuccess(null);
                        }
                    }

                });
                // A default request with no extras or targeting.
                AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }
        });

    }

    @Override
    public void load(Map<String, Object> params) {
        // A null or empty unit id is rejected before any SDK work starts.
        if (TextUtils.isEmpty(adUnitId)) {
            if (callback != null) {
                callback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Both initialization outcomes are ignored, and loadBanner runs immediately without
        // waiting for either.
        MobileAdsInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s) {

            }
        });
        loadBanner(params);
    }

    @Override
    public String getSdkKey() {
        // These three string accessors all delegate to the shared MobileAdsInitializer singleton.
        return MobileAdsInitializer.getInstance().getKey();
    }

    @Override
    public String getAdapterVersion() {
        return MobileAdsInitializer.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        // Listeners are detached before destroy so that no further events reach this adapter.
        // Nulling the field makes later destroy calls no-ops and makes getView return null.
        if (adView != null) {
            adView.setAdListener(null);
            adView.setOnPaidEventListener(null);
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public String getNetworkName() {
        return MobileAdsInitializer.getInstance().getVersion();
    }


    @Override
    public View getView() {
        // This may return null if the main-thread load has not yet created the view.
        if (!skipFirstView) {
            if (adView == null) {
                loadAdView(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            } else {
                reportImpression();
            }
        } else {
            skipFirstView = false;
        }
        return adView;
    }



}
