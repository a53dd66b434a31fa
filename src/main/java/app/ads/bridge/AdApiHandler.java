/*
 * Implements the AdApi host calls by forwarding each one to the AdManager2 singleton and sending
 * its callbacks back to Dart over method channels created per call. The stored BinaryMessenger is
 * the only state. Each load or show call opens a fresh MethodChannel whose name ends with the
 * caller's callbackId, so only a Dart handler registered under that exact name receives that
 * call's events. Load calls report onAdLoaded or onAdLoadFail on an interLoadEvent channel, and
 * show calls report onAdClose, onAdShow, onAdClick or onAdShowFail on an interShowEvent channel.
 * Calls that take an AdRequest2 first copy its fields into RequestOptions, while readiness queries
 * return AdManager2's answer directly.
 */
package app.ads.bridge;

import ad.cache.AdCallback;
import ad.cache.AdManager2;
import ad.cache.AdLoadCallback;
import app.ads.loader.RequestOptions;
import app.lifecycle.tracker.Constants;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

final class AdApiHandler implements AdApiMessages.AdApi {
    /**
     * Used only to open the per-call MethodChannels; no channel is kept in a field, so each call's
     * events go to a channel of its own.
     */
    @NonNull
    private final BinaryMessenger messenger;

    AdApiHandler(@NonNull BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    /**
     * Returns the Boolean from requestAdWithTimeout straight away; the load outcome is reported
     * separately, as a channel event from the callback, so the return value and the events are two
     * distinct signals to Dart.
     */
    @Override
    public @NonNull Boolean loadNativeAd(@NonNull String adUnitId, @NonNull int adCount, @NonNull String callbackId) {
        // Load results: AdLoadCallback.onLoaded sends onAdLoaded and bindSubtitle sends onAdLoadFail,
        // both on the load channel. Every load method below uses this same mapping.
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/interLoadEvent@" + callbackId);
        return AdManager2.getInstance().requestAdWithTimeout(adUnitId, adCount, new AdLoadCallback() {
            @Override
            public void onAdLoaded(String unitId) {
                channel.invokeMethod("onAdLoaded", "");
            }

            @Override
            public void onAdFailed(String unitId) {
                channel.invokeMethod("onAdLoadFail", "");
            }
        });
    }

    @Override
    public @NonNull Boolean loadInterstitialAd(@NonNull String adUnitId, @NonNull AdApiMessages.AdRequest2 request, @NonNull String callbackId) {
        // With callbackId "42" the channel name is "flutter.trade/ads/interLoadEvent@42", and Dart
        // must use the same id to receive this call's events.
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/interLoadEvent@" + callbackId);
        AdManager2 adManager2 = AdManager2.getInstance();
        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void onAdLoaded(String unitId) {
                channel.invokeMethod("onAdLoaded", "");
            }

            @Override
            public void onAdFailed(String unitId) {
                channel.invokeMethod("onAdLoadFail", "");
            }
        };
        // Copies the request field by field: timeoutMillis becomes the delay, keywords become the
        // tags and kind is Constants.keyOne; nullable fields are passed on as they are.
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setEnabled(request.getEnabled());
        builder.setDelayMillis(request.getTimeoutMillis());
        builder.setKind(Constants.keyOne);
        // The name comes from the request's own adUnitId, not from the adUnitId parameter handed
        // to AdManager2, so the two values can differ.
        builder.setName(request.getAdUnitId());
        builder.setTags(request.getKeywords());
        return adManager2.requestAdCallback(adUnitId, builder.build(), callback);
    }

    /**
     * Uses the same option mapping as loadInterstitialAd but has no channel or callback, so only
     * the Boolean from checkAndPrepare reaches Dart.
     */
    @Override
    public @NonNull Boolean loadBannerAd(@NonNull String adUnitId, @NonNull AdApiMessages.AdRequest2 request) {
        AdManager2 adManager2 = AdManager2.getInstance();
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setEnabled(request.getEnabled());
        builder.setDelayMillis(request.getTimeoutMillis());
        builder.setKind(Constants.keyOne);
        builder.setName(request.getAdUnitId());
        builder.setTags(request.getKeywords());
        return adManager2.checkAndPrepare(adUnitId, builder.build());
    }

    /**
     * The readiness queries do not match AdManager2 by name. isNativeReady uses canLoad,
     * isInterstitialReady uses isLoaded, isRewardedReady uses canShowAd, isBannerReady uses
     * isAvailable and isAdLoaded uses tryLoadAd. Check the target before changing one.
     */
    @Override
    public @NonNull Boolean isNativeReady(@NonNull String adUnitId) {
        return AdManager2.getInstance().canLoad(adUnitId);
    }

    @Override
    public @NonNull Boolean isInterstitialReady(@NonNull String adUnitId) {
        return AdManager2.getInstance().isLoaded(adUnitId);
    }

    /**
     * Same option mapping again, forwarded to checkAvailable; no events are sent and the Boolean
     * is the whole result.
     */
    @Override
    public @NonNull Boolean loadAppOpenAd(@NonNull String adUnitId, @NonNull AdApiMessages.AdRequest2 request) {
        AdManager2 adManager2 = AdManager2.getInstance();
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setEnabled(request.getEnabled());
        builder.setDelayMillis(request.getTimeoutMillis());
        builder.setKind(Constants.keyOne);
        builder.setName(request.getAdUnitId());
        builder.setTags(request.getKeywords());
        return adManager2.checkAvailable(adUnitId, builder.build());
    }

    @Override
    public @NonNull Boolean isRewardedReady(@NonNull String adUnitId) {
        return AdManager2.getInstance().canShowAd(adUnitId);
    }

    @Override
    public @NonNull Boolean isBannerReady(@NonNull String adUnitId) {
        return AdManager2.getInstance().isAvailable(adUnitId);
    }

    /**
     * Makes the same AdManager2.isLoaded call as isInterstitialReady, so the two host methods
     * forward to one query.
     */
    @Override
    public @NonNull Boolean isLoaded(@NonNull String adUnitId) {
        return AdManager2.getInstance().isLoaded(adUnitId);
    }

    @Override
    public @NonNull Boolean isAdLoaded(@NonNull String adUnitId) {
        return AdManager2.getInstance().tryLoadAd(adUnitId);
    }

    /**
     * Unlike the loaders above this returns nothing; the outcome reaches Dart only through the
     * load channel.
     */
    @Override
    public void loadRewardedAd(@NonNull String adUnitId,@NonNull Boolean useCache,@NonNull AdApiMessages.AdRequest2 request,@NonNull String callbackId) {
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/interLoadEvent@" + callbackId);
        AdManager2 adManager2 = AdManager2.getInstance();
        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void onAdLoaded(String unitId) {
                channel.invokeMethod("onAdLoaded", "");
            }

            @Override
            public void onAdFailed(String unitId) {
                channel.invokeMethod("onAdLoadFail", "");
            }
        };
        // Unboxing throws NullPointerException if the Boolean is null, before any request is made;
        // the flag becomes requestAd's second argument.
        boolean forceLoad = useCache.booleanValue();
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setEnabled(request.getEnabled());
        builder.setDelayMillis(request.getTimeoutMillis());
        // Rewarded loads and request-and-show use Constants.keyTwo, while the interstitial, banner
        // and app-open loaders use keyOne.
        builder.setKind(Constants.keyTwo);
        builder.setName(request.getAdUnitId());
        builder.setTags(request.getKeywords());
        adManager2.requestAd(adUnitId, forceLoad, builder.build(), callback);
    }

    /**
     * Forwards to showAdWithTimeout with a load callback, so its results arrive on the
     * interLoadEvent channel as onAdLoaded or onAdLoadFail; noCache and adCount are passed
     * unchanged.
     */
    @Override
    public void loadAdWithCount(@NonNull String adUnitId,@NonNull Boolean noCache,@NonNull int adCount,@NonNull String callbackId) {
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/interLoadEvent@" + callbackId);
        AdManager2.getInstance().showAdWithTimeout(adUnitId, noCache, adCount, new AdLoadCallback() {
            @Override
            public void onAdLoaded(String unitId) {
                channel.invokeMethod("onAdLoaded", "");
            }

            @Override
            public void onAdFailed(String unitId) {
                channel.invokeMethod("onAdLoadFail", "");
            }
        });
    }

    @Override
    public void showRewardedAd(@NonNull String adUnitId, @NonNull Boolean useCache, @NonNull String callbackId) {
        // Show events use the interShowEvent prefix, so the same callbackId can name both a load
        // channel and a show channel without the names colliding.
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/interShowEvent@" + callbackId);
        AdManager2 adManager2 = AdManager2.getInstance();
        // AdCallback to Dart event mapping: onClosed(String) sends onAdClose, onSuccess sends
        // onAdShow, onComplete sends onAdClick and the no-argument onClose sends onAdShowFail. The
        // two close methods differ only by their parameter, so keep them apart when editing; every
        // show method below repeats this mapping.
        AdCallback callback = new AdCallback() {
            @Override
            public void onClosed(String s) {
                channel.invokeMethod("onAdClose", "");
            }

            @Override
            public void onSuccess(String unitId) {
                channel.invokeMethod("onAdShow", "");
            }

            @Override
            public void onComplete() {
                channel.invokeMethod("onAdClick", "");
            }

            @Override
            public void onClose() {
                channel.invokeMethod("onAdShowFail", "");
            }
        };
        // useCache is handed on still boxed, with no unboxing or null check in this method.
        adManager2.displayAd(adUnitId, useCache, callback);
    }

    @Override
    public void requestAndShowInterstitialAd(@NonNull String adUnitId,@NonNull Boolean noCache,@NonNull AdApiMessages.AdRequest2 request,@NonNull String callbackId) {
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/interShowEvent@" + callbackId);
        AdCallback callback = new AdCallback() {
            @Override
            public void onClosed(String s) {
                channel.invokeMethod("onAdClose", "");
            }

            @Override
            public void onSuccess(String unitId) {
                channel.invokeMethod("onAdShow", "");
            }

            @Override
            public void onComplete() {
                channel.invokeMethod("onAdClick", "");
            }

            @Override
            public void onClose() {
                channel.invokeMethod("onAdShowFail", "");
            }
        };
        AdManager2 adManager2 = AdManager2.getInstance();
        // noCache is unboxed and passed as forceLoad; a null Boolean would throw here before the
        // request starts.
        boolean forceLoad = noCache.booleanValue();
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setEnabled(request.getEnabled());
        builder.setDelayMillis(request.getTimeoutMillis());
        // Uses keyTwo like loadRewardedAd, and the same field mapping as the loaders.
        builder.setKind(Constants.keyTwo);
        builder.setName(request.getAdUnitId());
        builder.setTags(request.getKeywords());
        adManager2.requestAndShowAd(adUnitId, forceLoad, builder.build(), callback);
    }

    /**
     * Forwards to loadWithTimeout but with a show callback, so its events go to the interShowEvent
     * channel.
     */
    @Override
    public void showInterstitialWithCount(@NonNull String adUnitId,@NonNull Boolean noCache,@NonNull int adCount,@NonNull String callbackId) {
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/interShowEvent@" + callbackId);
        AdCallback callback = new AdCallback() {
            @Override
            public void onClosed(String s) {
                channel.invokeMethod("onAdClose", "");
            }

            @Override
            public void onSuccess(String unitId) {
                channel.invokeMethod("onAdShow", "");
            }

            @Override
            public void onComplete() {
                channel.invokeMethod("onAdClick", "");
            }

            @Override
            public void onClose() {
                channel.invokeMethod("onAdShowFail", "");
            }
        };
        AdManager2.getInstance().loadWithTimeout(adUnitId, noCache, adCount, callback);
    }

    /**
     * Takes no options or cache flag; only the unit id and the show callback reach
     * AdManager2.showAd.
     */
    @Override
    public void showNativeAd(@NonNull String adUnitId, @NonNull String callbackId) {
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/interShowEvent@" + callbackId);
        AdCallback callback = new AdCallback() {
            @Override
            public void onClosed(String s) {
                channel.invokeMethod("onAdClose", "");
            }

            @Override
            public void onSuccess(String unitId) {
                channel.invokeMethod("onAdShow", "");
            }

            @Override
            public void onComplete() {
                channel.invokeMethod("onAdClick", "");
            }

            @Override
            public void onClose() {
                channel.invokeMethod("onAdShowFail", "");
            }
        };
        AdManager2.getInstance().showAd(adUnitId, callback);
    }

    /**
     * Forwards to AdManager2.preload with the show callback, so any events still arrive on the
     * interShowEvent channel.
     */
    @Override
    public void showInterstitialAd(@NonNull String adUnitId, @NonNull String callbackId) {
        final MethodChannel channel = new MethodChannel(messenger, "flutter.trade/ads/interShowEvent@" + callbackId);
        AdCallback callback = new AdCallback() {
            @Override
            public void onClosed(String s) {
                channel.invokeMethod("onAdClose", "");
            }

            @Override
            public void onSuccess(String unitId) {
                channel.invokeMethod("onAdShow", "");
            }

            @Override
            public void onComplete() {
                channel.invokeMethod("onAdClick", "");
            }

            @Override
            public void onClose() {
                channel.invokeMethod("onAdShowFail", "");
            }
        };
        AdManager2.getInstance().preload(adUnitId, callback);
    }
}
