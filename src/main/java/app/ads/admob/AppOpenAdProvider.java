/*
 * Loads and shows one Google Mobile Ads app-open ad through the framework's full-screen provider
 * contract. initialize checks the unit id, works out the screen orientation from the extras,
 * starts the shared AdMob initializer and then calls requestAd, which posts AppOpenAd.load to the
 * main thread. The load callback stores the ad in a volatile field that isLoaded and show both
 * read. show attaches a content callback that passes click, dismiss, show and show-failure events
 * on to the listener. destroy detaches both callbacks and drops the ad, so only another initialize
 * can load a new one.
 */
package app.ads.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.sdk.core.base.provider.fullscreen.AdProvider;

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

/**
 * 开机广告
 */
public class AppOpenAdProvider extends AdProvider {


    /**
     * These are held in fields so the SDK callbacks stay referenced until destroy clears them.
     * They are volatile so that a write from the SDK callback is visible to callers of isLoaded,
     * show and destroy on other threads.
     */
    private volatile AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private volatile FullScreenContentCallback contentCallback;
    private volatile AppOpenAd appOpenAd = null;

    /**
     * Orientation handed to AppOpenAd.load; initialize always leaves it at 1 or 2 before requestAd
     * reads it.
     */
    private int orientation;

    static {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Uses the current activity as the load context if there is one, and otherwise the application
     * context. If neither exists, it reports two decoded strings as error code and message through
     * callback and loads nothing.
     */
    private void requestAd() {

        Context tempContext = AppContext.getInstance().getCurrentActivity();
        if (tempContext == null) {
            AppContext.getInstance();
            tempContext = AppContext.getContext();
        }
        if (tempContext == null) {
            if (callback != null)
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                if (callback != null)
                    callback.onError(adError.getCode() + "", adError.getMessage());
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                // Storing the ad here is what makes isLoaded return true and lets show go ahead.
                // callback.onLoaded gets null because the ad stays inside this provider.
                AppOpenAdProvider.this.appOpenAd = appOpenAd;
                AppOpenAdProvider.this.appOpenAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {

                    }
                });
                if (callback != null) {
                    callback.onLoaded(null);
                }
            }
        };
        Context finalContext = tempContext;
        AdRequest request = new AdRequest.Builder().build();
        // The load is posted to the main thread, so its result arrives only later, through
        // loadCallback.
        AppContext.getInstance().runOnMainThread(() -> {
            AppOpenAd.load(finalContext, adUnitId, request, orientation, loadCallback);
        });
    }


    @Override
    public void show(Activity activity) {

        // Showing needs both a loaded ad and an activity. Otherwise the listener gets a show
        // failure built from a decoded key alone, with no SDK error code.
        if (appOpenAd != null && activity != null) {
            contentCallback = new FullScreenContentCallback(){

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    if (listener != null) {
                        listener.onAdClicked();
                    }

                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    if (listener != null) {
                        listener.onAdDismissed();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    if (listener != null) {
                        // Wraps the SDK error code, turned into a string, together with its
                        // message under a decoded key.
                        listener.onAdShowFailed(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{}), adError.getCode() + "", adError.getMessage()));
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    if (listener != null) {
                        listener.onAdShown();
                    }
                }
            };
            // The content callback is set before show so that the shown and dismissed events reach
            // it.
            appOpenAd.setFullScreenContentCallback(contentCallback);
            appOpenAd.show(activity);
        } else {
            if (listener != null) {
                listener.onAdShowFailed(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
        }

    }

    @Override
    public void initialize(final Map<String, Object> extras) {

        // A null or empty unit id ends initialization with an error, before orientation is parsed
        // or AdMob is started.
        if (TextUtils.isEmpty(adUnitId)) {
            if (callback != null) {
                callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Starts at -1 so that a missing, non-string or unparsable extra lands on the portrait
        // fallback below. For example, "2" keeps 2 and "7" becomes 1. An Integer 2 throws
        // ClassCastException on the String cast, which is swallowed, so it also ends as 1.
        orientation = -1;
        if (extras != null) {
            try {
                Object obj = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (obj != null) {
                    orientation = Integer.parseInt((String) obj);
                }
            } catch (Throwable e) {
            }
        }
        final int finalTempOrientation = orientation;
        // Only portrait (1) and landscape (2) are accepted; anything else falls back to portrait
        if(finalTempOrientation != 1 && finalTempOrientation != 2 ){
            orientation = 1;
        }

        AdMobInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String message) {
            }
        });


        // The ad is requested right after the initializer's load is started; the initializer's
        // completion listener does not gate this call.
        requestAd();
    }

    @Override
    public String getAdUnitId() {
        return AdMobInitializer.getInstance().getKey();

    }

    @Override
    public String getFallbackAdUnitId() {
        return AdMobInitializer.getInstance().getDefaultValue();
    }

    /**
     * Detaches the SDK callbacks from the ad before releasing it. Afterwards isLoaded returns
     * false and show reports a failure.
     */
    @Override
    public void destroy() {
        loadCallback = null;
        contentCallback = null;
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(null);
            appOpenAd.setOnPaidEventListener(null);
        }
        appOpenAd = null;
    }

    @Override
    public String getSourceName() {
        return AdMobInitializer.getInstance().getName();
    }

    @Override
    public boolean isLoaded() {
        return this.appOpenAd != null;
    }


}
