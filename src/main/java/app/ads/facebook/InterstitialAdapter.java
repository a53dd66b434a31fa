/*
 * Wraps an Audience Network InterstitialAd for the mediation AdNetworkBase contract. load rejects
 * an empty placement, takes any bid config from the options, requests SdkInitializer loading and
 * posts loadInterstitialAd to the main thread. That method creates a fresh ad with video caching
 * and the bid payload, if there is one, and hands its events to FacebookInterstitialListener. show
 * and isLoaded act only on an ad the SDK reports as loaded and still valid.
 */
package app.ads.facebook;

import app.lifecycle.tracker.AppContext;
import app.ads.sdk.core.bidding.AdConfig2;
import sdk.core.runtime.base.module.loader.InitTask;
import app.ads.sdk.core.mediation.base.interstitial.AdNetworkBase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;

import java.util.EnumSet;
import java.util.Map;

public class InterstitialAdapter extends AdNetworkBase {
    /**
     * Volatile because it is replaced on the main thread by each load, and read by show and
     * isLoaded and cleared by destroy from the caller's thread.
     */
    private volatile InterstitialAd interstitialAd;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNetworkId() {
        return SdkInitializer.getInstance().getKey();
    }

    @Override
    public String getAdapterName() {
        return SdkInitializer.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public String getAdapterVersion() {
        return SdkInitializer.getInstance().getVersion();
    }

    @Override
    public void show(Activity activity) {
        if (isLoaded()) {
            // The SDK shows the ad itself; when isLoaded is false, the call does nothing.
            interstitialAd.show();
        }
    }

    @Override
    public void load(Map<String, Object> dialogOption) {
        if (TextUtils.isEmpty(placementId)) {
            if (loadCallback != null) {
                loadCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A non-null option value replaces bidConfig before the load is posted and must be an
        // AdConfig2, or the cast throws.
        if (dialogOption != null && dialogOption.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object dialogData = dialogOption.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (dialogData != null) {
                bidConfig = (AdConfig2) dialogData;
            }
        }
        SdkInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
        // The load is posted without waiting for the initialization result, since both listener
        // methods are empty.
        AppContext.getInstance().runOnMainThread(() -> loadInterstitialAd());
    }

    private void loadInterstitialAd() {
        AppContext.getInstance().runOnMainThread(() -> {
            Context contextToUse = AppContext.getInstance().getCurrentActivity();
            if (contextToUse == null) {
                AppContext.getInstance();
                contextToUse = AppContext.getContext();
            }
            if (contextToUse == null) {
                if (loadCallback != null) {
                    loadCallback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Each load builds a new ad object, and from then on show, isLoaded and destroy act on
            // it.
            interstitialAd = new InterstitialAd(contextToUse, placementId);
            FacebookInterstitialListener adListener = new FacebookInterstitialListener(this);
            InterstitialAd.InterstitialAdLoadConfigBuilder configBuilder = interstitialAd.buildLoadAdConfig().withAdListener(adListener).withCacheFlags(EnumSet.of(CacheFlag.VIDEO));
            // A null bid loads the placement normally; a payload loads that specific bid.
            String bid = (bidConfig == null) ? null : bidConfig.getBidPayload();
            InterstitialAd.InterstitialLoadAdConfig adConfig = configBuilder.withBid(bid).build();
            interstitialAd.loadAd(adConfig);
        });
    }

    @Override
    public boolean isLoaded() {
        // An ad counts as ready only if it exists, has finished loading, and has not been
        // invalidated by the SDK.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
            return true;
        }
        return false;
    }
}
