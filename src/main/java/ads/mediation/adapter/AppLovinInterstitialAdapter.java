/*
 * Loads and shows an AppLovin MAX interstitial for the mediation layer. load rejects an empty
 * adUnitId and starts AppLovinInitializer without waiting for it. It then calls loadInterstitial,
 * which picks an Activity and, on the main thread, creates the MaxInterstitialAd and requests an
 * ad. MAX callbacks go two ways: load outcomes go to requestCallback and display events go to
 * listener. After the ad is hidden or fails to display, a new ad is requested at once, so
 * requestCallback can fire again without another load call. currentAd keeps the last MaxAd seen,
 * and getNetworkName reads it.
 */
package ads.mediation.adapter;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import app.ads.mediation.core.common.ad.interstitial.AdNetworkBase;
import sdk.core.runtime.base.module.loader.InitTask;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.Map;

/**
 * AppLovin MAX interstitial adapter. Strings are decoded at runtime via StringDecoder.
 */
public class AppLovinInterstitialAdapter extends AdNetworkBase {

    static {
        // Makes one StringDecoder.decode call when the class is initialized and throws the result
        // away.
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * This is assigned inside a main-thread runnable and read from other threads, which is why it
     * is volatile. It stays null until that runnable has run.
     */
    private volatile MaxInterstitialAd interstitialAd;
    /**
     * Set by the loaded, displayed, hidden and clicked callbacks but not by the failure callbacks.
     * It is null before the first load and after destroy.
     */
    private volatile MaxAd currentAd;

    private void loadInterstitial() {
        // Prefers the foreground activity and falls back to the context held by AppContext.
        Context ctx = AppContext.getInstance().getCurrentActivity();
        if (ctx == null) {
            ctx = AppContext.getInstance().getContext();
        }
        // MaxInterstitialAd is constructed with an Activity, so a missing or non-Activity context
        // ends the load with an error and no ad object is created.
        if (!(ctx instanceof Activity)) {
            if (requestCallback != null) {
                requestCallback.onError(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})
                );
            }
            return;
        }
        final Context activityContext = ctx;

        MaxAdListener maxAdListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Storing the ad here lets getNetworkName report which network filled it.
                // onSuccess receives no payload.
                currentAd = ad;
                if (requestCallback != null) {
                    requestCallback.onSuccess(null);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                currentAd = ad;
                if (listener != null) {
                    listener.onAdDisplayed();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                currentAd = ad;
                // Requests the next ad right after dismissal so that a later show has one. Its
                // outcome arrives through onAdLoaded or onAdLoadFailed and so reaches
                // requestCallback again.
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
                if (listener != null) {
                    listener.onAdHidden();
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                currentAd = ad;
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (requestCallback != null) {
                    // Concatenation turns the numeric MAX code into a string; for example, code 5
                    // becomes "5".
                    requestCallback.onError("" + error.getCode(), error.getMessage());
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A failed display also starts a fresh load. The failure goes to listener, not to
                // requestCallback.
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
                if (listener != null) {
                    AdError2 adError = new AdError2(String.valueOf(error.getCode()), error.getMessage());
                    listener.onAdError(adError);
                }
            }
        };

        // Revenue events are received but not forwarded anywhere.
        MaxAdRevenueListener maxRevListener = new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
            }
        };

        final MaxAdListener finalListener = maxAdListener;
        final MaxAdRevenueListener finalRevListener = maxRevListener;
        final Context finalContext = activityContext;
        // The MAX object is built and loaded on the main thread, so interstitialAd can still be
        // null, and isReady false, right after loadInterstitial returns. Each run replaces any
        // earlier interstitialAd.
        AppContext.getInstance().runOnMainThread(() -> {
            interstitialAd = new MaxInterstitialAd(adUnitId, (Activity) finalContext);
            interstitialAd.setListener(finalListener);
            interstitialAd.setRevenueListener(finalRevListener);
            interstitialAd.loadAd();
        });
    }

    @Override
    public void show(Activity activity) {
        // Showing before any load, or with a null activity, reports an error to listener instead
        // of throwing.
        if (interstitialAd == null || activity == null) {
            if (listener != null) {
                listener.onAdError(
                        AdErrorFactory.createForKey(
                                StringDecoder.decode(new byte[]{},
                                        new byte[]{})
                        )
                );
            }
            return;
        }
        // If the ad exists but is not ready, nothing happens and no callback fires. The activity
        // argument is only null-checked, never passed to showAd.
        if (interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void load(Map<String, Object> params) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (requestCallback != null) {
                requestCallback.onError(
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{})
                );
            }
            return;
        }
        AppLovinInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override public void onSuccess() { }
            @Override public void onFailure(String error) { }
        });
        loadInterstitial();
    }

    @Override
    public String getAdapterVersion() {
        return AppLovinInitializer.getInstance().getVersion();
    }

    @Override
    public String getNetworkName() {
        // Null until a MAX callback has delivered an ad.
        if (currentAd == null) {
            return null;
        }
        return currentAd.getNetworkName();
    }

    @Override
    public String getSdkVersion() {
        return AppLovinInitializer.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        // Detaching the listener keeps later MAX events from reaching requestCallback or listener.
        // If no ad was ever created, the method does nothing.
        if (interstitialAd != null) {
            interstitialAd.setListener(null);
            interstitialAd = null;
            currentAd = null;
        }
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.isReady();
    }
}
