/*
 * Public interstitial ad object for one placement. load and startLoad send a request through
 * InterstitialLoader with an internal callback, which forwards load results to the load listener
 * and show events to the ad listener. show takes one of two paths. With a cached response, it puts
 * the listener and the entry into static holders and starts the activity class supplied by
 * ActivityRouter. Otherwise it asks the loader to show the ad through the network directly. The
 * getters read the current entry's reporter and fall back to defaults when any link is missing.
 */
package app.ads.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.lifecycle.tracker.AppContext;
import bridge.router.activity.ActivityRouter;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import sdk.core.runtime.base.module.AdListener;
import sdk.core.runtime.base.module.AdLoadListener;
import misadex.common.base.ads.model.AdParam;
import misadex.common.base.ads.preload.CacheEntry;
import app.adapter.registry.core.util.AdSettings;
import app.adapter.registry.StringDecoder;

public final class InterstitialAd2 {
    static {
        StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    private final String placementId;

    private final InterstitialLoader loader;

    /**
     * Volatile because callbacks may arrive on other threads than the one calling setListener;
     * while it is null, show events are dropped.
     */
    private volatile AdListener listener;

    private volatile AdLoadListener loadListener;

    /**
     * Load outcomes (onAdFailed, onInterstitialAdLoaded) go to loadListener and the rest go to
     * listener. The mapping is not name for name: onAdDismissed reports onAdTimeout and
     * onRewardEarned reports onAdImpression.
     */
    private final RewardAdCallback callback = new RewardAdCallback() {
        @Override
        public void onAdOpened() {
            if (listener != null) listener.onAdShow();
        }

        @Override
        public void onAdClicked() {
            if (listener != null) listener.onAdClick();
        }

        @Override
        public void onAdDismissed() {
            if (listener != null) listener.onAdTimeout();
        }

        @Override
        public void onRewardEarned() {
            if (listener != null) listener.onAdImpression();
        }

        @Override
        public void onAdClosed() {
            if (listener != null) listener.onAdClose();
        }

        @Override
        public void onAdShowFailed(AdError2 error) {
            if (listener != null) listener.onAdFailed(error);
        }

        @Override
        public void onAdFailed(AdError2 error) {
            if (loadListener != null) loadListener.onAdResponse(error);
        }

        @Override
        public void onAdCompleted() {
            if (listener != null) listener.onAdCompleted();
        }

        @Override
        public void onInterstitialAdLoaded() {
            if (loadListener != null) loadListener.onAdLoaded();
        }
    };

    public InterstitialAd2(String str) {
        this.placementId = str;
        this.loader = new InterstitialLoader(str);
        // The Dispatcher flag is global, so creating any instance turns status rewriting on for
        // the whole process, and nothing here turns it off.
        Dispatcher.setEnabled(true);
    }

    private void tryShow() {
        Activity currentActivity = AppContext.getInstance().getCurrentActivity();
        // With no foreground activity there is nothing to launch from, so the failure goes to the
        // ad listener, if one is set, and no show is attempted.
        if (currentActivity == null) {
            if (listener != null) {
                listener.onAdFailed(AdErrorFactory.createForKey(StringDecoder.decryptString(new byte[]{}, new byte[]{})));
            }
            return;
        }
        CacheEntry entry = this.loader.getEntry();
        // Without a cached response, the loader shows the ad through the network itself; its
        // showAd reports a failure through callback when it is not valid.
        if (entry == null || entry.getResponse() == null) {
            this.loader.showAd(currentActivity, this.callback);
            return;
        }
        Class<?> mainActivityClass = ActivityRouter.getInstance().getActivityClass();
        if (mainActivityClass == null) {
            if (listener != null) {
                listener.onAdFailed(AdErrorFactory.createForKey(StringDecoder.decryptString(new byte[]{}, new byte[]{})));
            }
            return;
        }
        try {
            // Hand the listener and the cached entry over to the activity that renders the ad
            SessionStore.setCurrentHandle(this.listener);
            CurrentListenerHolder.setCurrentListener(entry);
            // Both static holders are filled before startActivity so the started activity can read
            // them; each later show sets them again.
            Intent intent = new Intent(currentActivity, mainActivityClass);
            currentActivity.startActivity(intent);
        } catch (Exception ignored) {
            if (listener != null) {
                listener.onAdFailed(AdErrorFactory.createForKey(StringDecoder.decryptString(new byte[]{}, new byte[]{})));
            }
        }
    }

    public final void load() {
        startLoad(new AdLoaderState());
    }

    public final void show() {
        if (this.loader.getEntry() != null) {
            // The show is logged before tryShow runs, so it is recorded even when tryShow then
            // fails.
            AnalyticsLogger.getInstance().logShow(this.loader.getEntry().getRequest().getReporter());
        }
        tryShow();
    }

    public final String getRequestId() {
        try {
            // A NullPointerException at any step of entry, request or reporter means there is no
            // data yet, and null is returned.
            return this.loader.getEntry().getRequest().getReporter().getConfigId();
        } catch (NullPointerException e) {
            return null;
        }
    }

    public final String getNetworkName() {
        try {
            return this.loader.getEntry().getRequest().getReporter().getProvider();
        } catch (NullPointerException e) {
            return StringDecoder.decryptString(new byte[]{}, new byte[]{});
        }
    }

    public final int getLevel() {
        try {
            // A load state of 1 maps to level 3 and any other value maps to 0; a missing entry
            // also gives 0.
            return this.loader.getEntry().getRequest().getReporter().getLoadState() == 1 ? 3 : 0;
        } catch (NullPointerException e) {
            return 0;
        }
    }

    public final double getPrice() {
        try {
            // Priority is scaled down by 1000, so 2500 gives 2.5; missing data gives 0.0.
            return this.loader.getEntry().getRequest().getReporter().getPriority() / 1000.0d;
        } catch (NullPointerException e) {
            return 0.0d;
        }
    }

    public final void startLoad(AdParam adRequest) {
        // The error reaches the app only when a load listener is set, and the method goes on to
        // send the request either way.
        if (TextUtils.isEmpty(this.placementId) && this.loadListener != null) {
            this.loadListener.onAdResponse(AdErrorFactory.createForKey(StringDecoder.decryptString(new byte[]{}, new byte[]{})));
        }
        // The request's placementId field receives a new task id from AdSettings, not this
        // instance's placementId.
        adRequest.placementId = AdSettings.newTaskId();
        // The caller must pass an AdLoaderState; any other AdParam type throws ClassCastException
        // here.
        AdLoaderState request = (AdLoaderState) adRequest;
        this.loader.requestAd(request, callback);
    }

    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    public final void setLoadListener(AdLoadListener adLoadListener) {
        this.loadListener = adLoadListener;
    }

    public final boolean isReady() {
        if (AppContext.getContext() == null) {
            return false;
        }
        // Ready when a cached response exists or when the loader reports itself valid for a direct
        // show. Without an application context it is never ready.
        return (this.loader.getEntry() != null && this.loader.getEntry().getResponse() != null) || this.loader.isValid();
    }

    public final String getToken() {
        try {
            // Returns null when any link in the chain is missing, like the other getters.
            return this.loader.getEntry().getRequest().getReporter().getItemId();
        } catch (NullPointerException e) {
            return null;
        }
    }
}
