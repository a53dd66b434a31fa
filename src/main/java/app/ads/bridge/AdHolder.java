/*
 * Bridges native ad requests from Flutter to the AdManager singleton and reports the outcomes back
 * through per-view method channels. Each load call builds a callback that sends onAdLoaded or
 * onAdLoadFail on the nativeLoadEvent channel for the view id. Each show call sends show, close,
 * click and failure events on the nativeShowEvent channel for that view id. Show paths first build
 * a card through createAdView, then find the platform view registered in platformViews, put the
 * card into its FrameLayout and pass the card's holder to AdManager. Status queries forward the
 * unit id to AdManager and return its answer unchanged.
 */
package app.ads.bridge;

import ad.cache.AdCallback;
import ad.cache.AdCardTemplate;
import ad.cache.AdLoadCallback;
import ad.cache.AdManager;
import ad.cache.AdStyle;
import ad.cache.BannerAdView;
import ad.cache.BannerCard;
import ad.cache.CardConfig;
import ad.cache.FontFamily;
import ad.cache.PromoCard;
import app.ads.loader.AdTargeting;
import app.lifecycle.tracker.Constants;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class AdHolder implements NativeHelperApi.HostApi {

    /**
     * Platform views keyed by the view id that Flutter passes to each call. It is a
     * ConcurrentHashMap so ad callbacks and host calls can read it while entries are added or
     * removed. Show calls report onAdShowFail when their view id has no entry.
     */
    public Map<String, AdsPlatformView> platformViews = new ConcurrentHashMap<>();

    @NonNull
    private final BinaryMessenger messenger;

    AdHolder(@NonNull BinaryMessenger messenger) {

        this.messenger = messenger;
    }

    @Override
    public void createNativeAd(@NonNull String adUnit, @NonNull NativeHelperApi.AdParams ad, @NonNull NativeHelperApi.ShowParams show, @NonNull String viewId) {

        // The channel name is unique per view: view id 7 gives
        // flutter.trade/ads/nativeShowEvent@7, so events reach only the Dart listener for that
        // view.
        final MethodChannel event = new MethodChannel(messenger, "flutter.trade/ads/nativeShowEvent@" + viewId);

        // Maps AdManager show callbacks onto channel events. onSuccess also passes the source to
        // the platform view before sending onAdShow, onClosed sends onAdClose, onComplete sends
        // onAdClick and onClose sends onAdShowFail. Every payload is an empty string.
        AdCallback callback = new AdCallback() {
            @Override
            public void onSuccess(String source) {
                // The lookup covers a view removed from the map before the callback fires; the
                // Dart event is sent either way.
                if (platformViews.get(viewId) != null) {
                    platformViews.get(viewId).onAdShown(source);
                }
                event.invokeMethod("onAdShow", "");
            }

            @Override
            public void onClosed(String reason) {
                event.invokeMethod("onAdClose", "");
            }

            @Override
            public void onComplete() {
                event.invokeMethod("onAdClick", "");
            }

            @Override
            public void onClose() {
                event.invokeMethod("onAdShowFail", "");
            }
        };

        AdCardTemplate adView = createAdView(adUnit, show);

        // No template could be built for these options, so failure is reported and AdManager is
        // never asked to show.
        if (adView == null) {
            event.invokeMethod("onAdShowFail", "");
            return;
        }

        // Without a registered platform view there is nowhere to attach the card, so failure is
        // reported first. Otherwise the view's FrameLayout is cleared before the card is added, so
        // a repeated call for the same view id leaves only one card.
        if (platformViews.get(viewId) == null) {
            event.invokeMethod("onAdShowFail", "");
            return;
        }

        ((FrameLayout) platformViews.get(viewId).getView()).removeAllViews();
        ((FrameLayout) platformViews.get(viewId).getView()).addView(adView.getView());

        // Targeting fills both user id and scene from the ad label, extra from the keywords and
        // custom data from the ad count, in DEFAULT mode. canLoadAd and isOptionsValid fill the
        // same fields but use STRICT mode.
        AdManager manager = AdManager.getInstance();
        AdTargeting.Builder targeting = new AdTargeting.Builder();
        targeting.setUserId(ad.getLabel());
        targeting.setExtra(ad.getKeywords());
        targeting.setMode(Constants.DEFAULT);
        targeting.setScene(ad.getLabel());
        targeting.setCustomData(ad.getAdCount());
        // The card's holder is passed so AdManager renders into the view that is now attached to
        // the platform view.
        manager.showAd(adUnit, targeting.build(), adView.getHolder(), callback);
    }

    @Override
    public Boolean checkPair(@NonNull String adUnitId, @NonNull String viewId) {

        // Load events use the view's nativeLoadEvent channel, which is separate from the show
        // events, and carry empty payloads.
        final MethodChannel event = new MethodChannel(messenger, "flutter.trade/ads/nativeLoadEvent@" + viewId);

        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void onAdLoaded(String unitId) {
                event.invokeMethod("onAdLoaded", "");
            }

            @Override
            public void onAdFailed(String reason) {
                event.invokeMethod("onAdLoadFail", "");
            }
        };

        // Returns the immediate boolean from loadAdWithCallback; the later load outcome arrives
        // only through the channel.
        return AdManager.getInstance().loadAdWithCallback(adUnitId, callback);
    }

    @Override
    public Boolean hasAd(@NonNull String adUnitId) {
        // Forwards to AdManager.canShowAd and returns its answer unchanged.
        return AdManager.getInstance().canShowAd(adUnitId);
    }

    /**
     * Prepares the view the same way as createNativeAd, but starts the ad through startAdLoad
     * without targeting, so no ad params are taken from Dart here.
     */
    @Override
    public void updateNativeAd(@NonNull String adUnit, @NonNull NativeHelperApi.ShowParams showOptions, @NonNull String viewId) {

        final MethodChannel event = new MethodChannel(messenger, "flutter.trade/ads/nativeShowEvent@" + viewId);

        AdCallback callback = new AdCallback() {
            @Override
            public void onSuccess(String source) {
                if (platformViews.get(viewId) != null) {
                    platformViews.get(viewId).onAdShown(source);
                }
                event.invokeMethod("onAdShow", "");
            }

            @Override
            public void onClosed(String reason) {
                event.invokeMethod("onAdClose", "");
            }

            @Override
            public void onComplete() {
                event.invokeMethod("onAdClick", "");
            }

            @Override
            public void onClose() {
                event.invokeMethod("onAdShowFail", "");
            }
        };

        AdCardTemplate adView = createAdView(adUnit, showOptions);

        if (adView == null) {
            event.invokeMethod("onAdShowFail", "");
            return;
        }

        if (platformViews.get(viewId) == null) {
            event.invokeMethod("onAdShowFail", "");
            return;
        }

        ((FrameLayout) platformViews.get(viewId).getView()).removeAllViews();
        ((FrameLayout) platformViews.get(viewId).getView()).addView(adView.getView());

        AdManager.getInstance().startAdLoad(adUnit, adView.getHolder(), callback);
    }

    @Override
    public Boolean isLoaded(@NonNull String adUnitId) {
        // Returns AdManager.matchesPlatform for the unit; createAdView uses the same check to pick
        // a BannerAdView.
        return AdManager.getInstance().matchesPlatform(adUnitId);
    }

    @Override
    public Boolean isDisposed(@NonNull String adUnitId) {
        // Returns AdManager.isAdAvailable for the unit unchanged.
        return AdManager.getInstance().isAdAvailable(adUnitId);
    }

    /**
     * Fetches with DEFAULT-mode targeting and returns nothing, so success or failure is known only
     * from the load channel events.
     */
    @Override
    public void loadAd(@NonNull String adUnit, @NonNull NativeHelperApi.AdParams ad, @NonNull String viewId) {

        final MethodChannel event = new MethodChannel(messenger, "flutter.trade/ads/nativeLoadEvent@" + viewId);

        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void onAdLoaded(String unitId) {
                event.invokeMethod("onAdLoaded", "");
            }

            @Override
            public void onAdFailed(String reason) {
                event.invokeMethod("onAdLoadFail", "");
            }
        };

        AdManager manager = AdManager.getInstance();
        AdTargeting.Builder targeting = new AdTargeting.Builder();
        targeting.setUserId(ad.getLabel());
        targeting.setExtra(ad.getKeywords());
        targeting.setMode(Constants.DEFAULT);
        targeting.setScene(ad.getLabel());
        targeting.setCustomData(ad.getAdCount());
        manager.fetchAd(adUnit, targeting.build(), callback);
    }

    @Override
    public void setLabel(@NonNull String format, @NonNull String viewId) {

        final MethodChannel event = new MethodChannel(messenger, "flutter.trade/ads/nativeLoadEvent@" + viewId);

        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void onAdLoaded(String unitId) {
                event.invokeMethod("onAdLoaded", "");
            }

            @Override
            public void onAdFailed(String reason) {
                event.invokeMethod("onAdLoadFail", "");
            }
        };

        // Passes the format string to requestAd without building targeting; the view id only
        // chooses the event channel.
        AdManager.getInstance().requestAd(format, callback);
    }

    @Override
    public Boolean canLoadAd(@NonNull String adUnit, @NonNull NativeHelperApi.AdParams ad, @NonNull String viewId) {

        final MethodChannel event = new MethodChannel(messenger, "flutter.trade/ads/nativeLoadEvent@" + viewId);

        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void onAdLoaded(String unitId) {
                event.invokeMethod("onAdLoaded", "");
            }

            @Override
            public void onAdFailed(String reason) {
                event.invokeMethod("onAdLoadFail", "");
            }
        };

        AdManager manager = AdManager.getInstance();
        AdTargeting.Builder targeting = new AdTargeting.Builder();
        targeting.setUserId(ad.getLabel());
        targeting.setExtra(ad.getKeywords());
        // STRICT mode sets this load apart from loadAd, which uses DEFAULT; the boolean from
        // loadAdWithTargeting is returned directly.
        targeting.setMode(Constants.STRICT);
        targeting.setScene(ad.getLabel());
        targeting.setCustomData(ad.getAdCount());
        return manager.loadAdWithTargeting(adUnit, targeting.build(), callback);
    }

    /**
     * Prepares the view the same way as createNativeAd, then calls showAdInView without targeting.
     */
    @Override
    public void showAd(@NonNull String adUnit, @NonNull NativeHelperApi.ShowParams showOptions, @NonNull String viewId) {

        final MethodChannel event = new MethodChannel(messenger, "flutter.trade/ads/nativeShowEvent@" + viewId);

        AdCallback callback = new AdCallback() {
            @Override
            public void onSuccess(String source) {
                if (platformViews.get(viewId) != null) {
                    platformViews.get(viewId).onAdShown(source);
                }
                event.invokeMethod("onAdShow", "");
            }

            @Override
            public void onClosed(String reason) {
                event.invokeMethod("onAdClose", "");
            }

            @Override
            public void onComplete() {
                event.invokeMethod("onAdClick", "");
            }

            @Override
            public void onClose() {
                event.invokeMethod("onAdShowFail", "");
            }
        };

        AdCardTemplate adView = createAdView(adUnit, showOptions);

        if (adView == null) {
            event.invokeMethod("onAdShowFail", "");
            return;
        }

        if (platformViews.get(viewId) == null) {
            event.invokeMethod("onAdShowFail", "");
            return;
        }

        ((FrameLayout) platformViews.get(viewId).getView()).removeAllViews();
        ((FrameLayout) platformViews.get(viewId).getView()).addView(adView.getView());

        AdManager.getInstance().showAdInView(adUnit, adView.getHolder(), callback);
    }

    @Override
    public Boolean isOptionsValid(@NonNull String adUnitId, @NonNull NativeHelperApi.AdParams ad) {
        // Builds STRICT targeting only to query canShowAdFor; no channel or callback is created.
        AdManager manager = AdManager.getInstance();
        AdTargeting.Builder targeting = new AdTargeting.Builder();
        targeting.setUserId(ad.getLabel());
        targeting.setExtra(ad.getKeywords());
        targeting.setMode(Constants.STRICT);
        targeting.setScene(ad.getLabel());
        targeting.setCustomData(ad.getAdCount());
        return manager.canShowAdFor(adUnitId, targeting.build());
    }

    @Override
    public Boolean removeAd(@NonNull String adUnitId) {
        // Returns AdManager.checkAdReady for the unit unchanged.
        return AdManager.getInstance().checkAdReady(adUnitId);
    }

    // Builds the view for the requested template; returns null when no view can be made.
    public AdCardTemplate createAdView(String adUnit, NativeHelperApi.ShowParams showOptions) {

        // Units that pass the platform check always get a plain BannerAdView and showOptions are
        // ignored; the steps below apply only to other units.
        if (AdManager.getInstance().matchesPlatform(adUnit)) {
            return new BannerAdView();
        }

        CardConfig.Builder configBuilder = new CardConfig.Builder();

        // When showOptions is null no template type is known, so the method falls through and
        // returns null.
        if (showOptions != null) {

            // Color comes from the max length value and radius from scale, with 0.0 used when
            // scale is null.
            configBuilder.setColor(showOptions.getMaxLength());
            configBuilder.setRadius(showOptions.getScale() == null ? 0.0 : showOptions.getScale().doubleValue());
            // A text style is null when its source style is null. Otherwise background comes from
            // start, text color from end, and a missing font style falls back to
            // FontFamily.DEFAULT. Title and button styles use the same mapping.
            configBuilder.setDescriptionStyle(showOptions.getBodyStyle() == null ? null : new AdStyle.AdStyleBuilder()
                    .setBackgroundColor(showOptions.getBodyStyle().getStart())
                    .setTextSize(showOptions.getBodyStyle().getFontSize())
                    .setTextColor(showOptions.getBodyStyle().getEnd())
                    .setTypeface(showOptions.getBodyStyle().getFontStyle() == null ? FontFamily.DEFAULT : showOptions.getBodyStyle().getFontStyle().toFontFamily())
                    .build());
            configBuilder.setTitleStyle(showOptions.getTitleStyle() == null ? null : new AdStyle.AdStyleBuilder()
                    .setBackgroundColor(showOptions.getTitleStyle().getStart())
                    .setTextSize(showOptions.getTitleStyle().getFontSize())
                    .setTextColor(showOptions.getTitleStyle().getEnd())
                    .setTypeface(showOptions.getTitleStyle().getFontStyle() == null ? FontFamily.DEFAULT : showOptions.getTitleStyle().getFontStyle().toFontFamily())
                    .build());
            configBuilder.setButtonStyle(showOptions.getButtonStyle() == null ? null : new AdStyle.AdStyleBuilder()
                    .setBackgroundColor(showOptions.getButtonStyle().getStart())
                    .setTextSize(showOptions.getButtonStyle().getFontSize())
                    .setTextColor(showOptions.getButtonStyle().getEnd())
                    .setTypeface(showOptions.getButtonStyle().getFontStyle() == null ? FontFamily.DEFAULT : showOptions.getButtonStyle().getFontStyle().toFontFamily())
                    .build());

            // MEDIUM and SMALL build the configured card. MANUAL ignores the config and creates an
            // instance of the class AdManager gives for the unit. Any other type returns null.
            switch (showOptions.getTemplateType()) {
                case MEDIUM: {
                    return new BannerCard(configBuilder.build());
                }

                case SMALL: {
                    return new PromoCard(configBuilder.build());
                }

                case MANUAL: {
                    try {
                        // getConstructor finds only a public no-argument constructor. Any
                        // exception, such as a null class or a throwing constructor, makes the
                        // method return null, and the caller then reports onAdShowFail.
                        Class<? extends AdCardTemplate> adViewClass = AdManager.getInstance().getAdViewClass(adUnit);
                        Constructor<? extends AdCardTemplate> constructor = adViewClass.getConstructor();
                        constructor.setAccessible(true);
                        return constructor.newInstance();
                    } catch (Exception e) {
                        return null;
                    }
                }

                default:
                    break;
            }
        }

        return null;
    }
}
