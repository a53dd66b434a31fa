/*
 * Gates, loads and shows two kinds of ad, each served from ResourceCache: tag-based ads, which use
 * AdInstance2 objects, and rewarded ads, which use AdInstance3 objects and prefer a shared primary
 * unit. Each public entry point runs the same gates in order: policy restriction or ads config,
 * global switch, unit validation, cache hit, then network. It then answers from the cache, starts
 * a loader whose callback finishes the request, or reports failure to the caller. The singleton
 * keeps shown AdInstance2 objects under generated keys until releaseAd, plus a tag-to-view-class
 * registry. Rewarded methods read primaryUnitId, which stays null until setUnitId is called.
 */
package ad.cache;

import ad.platform.common.util.ActivityUtils;
import ads.init.StringDecryptor;
import app.ads.core.runtime.config.AppContext;
import ad.sdk.base.common.app.Digests;
import app.ads.core.runtime.config.remote.AdUnitValidator;
import app.ads.core.runtime.config.remote.Switches;
import app.device.DeviceUtils;
import app.ads.loader.AdInstance2;
import app.ads.loader.AdInteractionListener;
import app.ads.loader.AdLogger;
import app.ads.loader.AdLoader2;
import app.ads.loader.AdTargeting;
import app.ads.loader.ImageLoadOptions;
import app.ads.loader.LoadedAd;
import app.ads.loader.AdLoaderCallback;
import app.ads.loader.AdShowListener;
import app.ads.loader.AdError2;
import app.ads.loader.AdInstance3;
import app.ads.loader.AdListener2;
import app.ads.loader.BaseAdLoader;
import app.ads.loader.RequestOptions;
import app.ads.core.runtime.config.remote.Switches;
import app.device.DeviceUtils;
import cache.decoder.alt.ByteStringDecoderAlt;
import app.ads.loader.ResourceCache;

import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdManager extends FeatureGuard {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly constructed manager.
     */
    private static volatile AdManager instance;
    /**
     * Shown AdInstance2 objects keyed by the random key that startAdLoad returns, not by ad tag;
     * an entry leaves the map only through releaseAd, which also releases the instance.
     */
    private final Map<String, AdInstance2> loaders = new HashMap<>();
    /**
     * Filled by registerAdViewClass and read by getAdViewClass; registering the same tag again
     * overwrites the earlier class.
     */
    private final Map<String, Class<? extends AdCardTemplate>> adViewClasses = new HashMap<>();
    /**
     * When a tag equals this value, hasCachedAd and startAdLoad accept any available AdInstance2
     * instead of one cached for that tag; while it is null no tag matches.
     */
    public static String placeholderKey;

    // Unit that is checked, loaded and shown before the requested one (rewarded)
    private String primaryUnitId;


    static {
        // Runs once, when the class is first initialised; the returned value is discarded.
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private AdManager() {
    }

    /**
     * The placeholder tag counts as cached if any AdInstance2 is available; every other tag needs
     * its own ready entry. A null tag throws here, since equals is called on it.
     */
    private boolean hasCachedAd(String tag) {
        boolean res;
        if (tag.equals(placeholderKey)) {
            res = ResourceCache.getInstance().findAvailableAdInstance2() != null;
        } else {
            res = ResourceCache.getInstance().isReady(tag);
        }
        return res;
    }

    /**
     * Every call, including those that return the existing instance, asks ParamsStore to refresh
     * if due, so callers get that side effect on each lookup.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        ParamsStore.refreshIfDue();
        ParamsStore.refreshIfDue();
        return instance;
    }

    /**
     * Rejections at any gate call onClose and log the reason, so the caller always hears back
     * exactly once on the early paths. A cache hit shows at once through startAdLoad. Otherwise an
     * AdLoader2 is built with the targeting, which may be null as passed by showAdInView, and the
     * listener shows the ad once loading ends.
     */
    public void showAd(String tag, AdTargeting targeting, ImageLoadOptions options, AdCallback callback) {
        if (AppContext.getAppInfo().getPolicy() != null
                && AppContext.getAppInfo().getPolicy().isRestricted()) {
            reportBlocked(tag);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.reportBlocked(tag);
            return;
        }

        if (!Switches.getInstance().isEnabled()) {
            reportFeatureDisabled(tag);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.reportBlocked(tag);
            return;
        }

        if (!AdUnitValidator.getInstance().isValid(tag)) {
            reportNotGranted(tag);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.reportNoFill(tag);
            return;
        }

        // The cache is checked before the network, so an already cached ad can still be shown
        // while offline.
        if (hasCachedAd(tag)) {
            reportUnknownError(tag);
            AdLogger.reportSuccess(tag);
            startAdLoad(tag, options, callback);
            return;
        }

        if (!ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            reportNoNetwork(tag);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.reportTimeout(tag);
            return;
        }

        AdLogger.reportPrefixed(tag);
        AdLoader2.AdLoaderBuilder builder = new AdLoader2.AdLoaderBuilder(AppContext.getContext(), tag);
        builder.setLoadParams(targeting);
        AdLoader2 loader = builder.build();
        loader.setListener(new app.ads.loader.AdLoadCallback() {
            @Override
            public void onAdReady(String unitId, LoadedAd ad) {
                // Rechecks the cache rather than trusting the event; if nothing is cached for the
                // tag, the caller is closed instead of being sent into startAdLoad.
                if (hasCachedAd(tag)) {
                    startAdLoad(tag, options, callback);
                } else if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onAdLoaded(String unitId) {
                // Goes straight to startAdLoad, which still calls onClose itself if no instance
                // can be taken.
                startAdLoad(tag, options, callback);
            }
        });
        loader.load();
    }


    public void requestAd(String tag, AdLoadCallback callback) {
        fetchAd(tag, null, callback);
    }


    public void showAdInView(String tag, ImageLoadOptions options, AdCallback callback) {
        showAd(tag, null, options, callback);
    }

    /**
     * Same gates and logging as showAd, but nothing is reported to the caller and no load is
     * started. On a cache miss the result is always false; only the log entry differs, depending
     * on network state.
     */
    public boolean checkAdReady(String tag) {
        if (AppContext.getAppInfo().getPolicy() != null
                && AppContext.getAppInfo().getPolicy().isRestricted()) {
            AdLogger.reportBlocked(tag);
            return false;
        }

        if (!Switches.getInstance().isEnabled()) {
            AdLogger.reportBlocked(tag);
            return false;
        }

        if (!AdUnitValidator.getInstance().isValid(tag)) {
            AdLogger.reportNoFill(tag);
            return false;
        }

        if (hasCachedAd(tag)) {
            AdLogger.reportSuccess(tag);
            return true;
        }

        if (ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            AdLogger.reportPrefixed(tag);
        } else {
            AdLogger.reportTimeout(tag);
        }

        return false;
    }


    /**
     * Both overloads share the isAllowed gate and return ResourceCache.prefetchAll's answer,
     * passing no targeting here and the caller's targeting below.
     */
    public boolean canShowAd(String tag) {
        if (!isAllowed(tag, true)) {
            return false;
        }
        return ResourceCache.getInstance().prefetchAll(null, tag);
    }

    public boolean canShowAdFor(String tag, AdTargeting targeting) {
        if (!isAllowed(tag, true)) {
            return false;
        }
        return ResourceCache.getInstance().prefetchAll(targeting, tag);
    }

    public boolean loadAdWithCallback(String tag, AdLoadCallback callback) {
        return loadAdWithTargeting(tag, null, callback);
    }


    /**
     * The return value is true only when a new load was started. A rejected tag and a cache hit
     * both return false, but the cache hit still calls onAdLoaded, so false alone does not mean
     * failure.
     */
    public boolean loadAdWithTargeting(String tag, AdTargeting targeting, AdLoadCallback callback) {
        if (!isAllowed(tag, true)) {
            if (callback != null) {
                callback.onAdFailed(tag);
            }
            return false;
        }
        if (hasCachedAd(tag)) {
            reportUnknownError(tag);
            if (callback != null) {
                callback.onAdLoaded(tag);
            }
            return false;
        }
        AdLoader2.AdLoaderBuilder builder = new AdLoader2.AdLoaderBuilder(AppContext.getContext(),tag);
        builder.setLoadParams(targeting);
        AdLoader2 loader = builder.build();
        loader.setListener(new app.ads.loader.AdLoadCallback() {
            @Override
            public void onAdReady(String unitId, LoadedAd ad) {
                if (callback != null) {
                    // The callback hears onAdLoaded only if the cache now holds a ready instance
                    // for this exact tag; otherwise it hears onAdFailed.
                    if (ResourceCache.getInstance().isReady(tag)) {
                        callback.onAdLoaded(tag);
                    } else {
                        callback.onAdFailed(tag);
                    }
                }
            }

            @Override
            public void onAdLoaded(String unitId) {
                if (callback != null) {
                    callback.onAdLoaded(tag);
                }
            }
        });
        loader.load();
        return true;
    }


    /**
     * Expects the key returned by startAdLoad, not an ad tag. Empty, null or unknown keys are
     * ignored, and the entry is removed after release so a second call does nothing.
     */
    public void releaseAd(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (loaders.get(tag) != null) {
            loaders.get(tag).release();
            loaders.remove(tag);
        }
    }


    /**
     * True only when the digest of the key that AdUnitValidator looks up for the platform equals
     * the decoded reference string exactly.
     */
    public boolean matchesPlatform(String platform) {
        String mac = StringDecryptor.decode(new byte[]{}, new byte[]{});
        String dgA = Digests.digest(AdUnitValidator.getInstance().lookupKey(platform));
        return mac.equals(dgA);
    }

    /**
     * Returns null for an empty or null tag and for a tag that was never registered.
     */
    public Class<? extends AdCardTemplate> getAdViewClass(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        return adViewClasses.get(tag);
    }


    /**
     * Shows one cached instance and returns the key under which it is stored, or null after
     * calling onClose when the cache has nothing to give. The listener turns the instance's
     * failure, shown and clicked events into onClose, onSuccess with the key, and onComplete
     * respectively.
     */
    public String startAdLoad(String tag, ImageLoadOptions options, AdCallback callback) {
        AdInstance2 loader;
        if (tag.equals(placeholderKey)) {
            loader = ResourceCache.getInstance().findAvailableAdInstance2();
        } else {
            loader = ResourceCache.getInstance().takeAdInstance2(tag);
        }
        if (loader == null) {
            if (callback != null) {
                callback.onClose();
            }
            return null;
        }
        loader.setExtraInfo(tag);
        // Generated before the listener is attached so that onSuccess reports the same key this
        // method returns and releaseAd accepts.
        String instanceKey = DeviceUtils.generateUuidSimple();
        loader.setListener(new AdInteractionListener() {
            @Override
            public void onAdFailed() {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onAdShown() {
                if (callback != null) {
                    callback.onSuccess(instanceKey);
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
        loader.show(options);
        // Kept so that releaseAd can free the instance later; nothing else removes it.
        loaders.put(instanceKey, loader);
        return instanceKey;
    }


    /**
     * A null varargs array is ignored. Each listed tag maps to the class, and a tag given twice or
     * registered again keeps the last class.
     */
    public void registerAdViewClass(Class<? extends AdCardTemplate> cls, String... tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            adViewClasses.put(tag, cls);
        }
    }


    /**
     * Same gates as checkAdReady but without any logging; it never starts a load.
     */
    public boolean isAdAvailable(String tag) {
        if (AppContext.getAppInfo().getPolicy() != null
                && AppContext.getAppInfo().getPolicy().isRestricted()) {
            return false;
        }
        if (!Switches.getInstance().isEnabled()) {
            return false;
        }
        if (!AdUnitValidator.getInstance().isValid(tag)) {
            return false;
        }
        if (hasCachedAd(tag)) {
            return true;
        }
        return false;
    }


    /**
     * Mirrors showAd's gate sequence but reports onAdLoaded or onAdFailed instead of showing. A
     * cache hit reports onAdLoaded without loading again, and a cache miss with network starts an
     * AdLoader2 whose listener reports the result.
     */
    public void fetchAd(String tag, AdTargeting targeting, AdLoadCallback callback) {
        if (AppContext.getAppInfo().getPolicy() != null
                && AppContext.getAppInfo().getPolicy().isRestricted()) {
            reportBlocked(tag);
            if (callback != null) {
                callback.onAdFailed(tag);
            }
            AdLogger.reportBlocked(tag);
            return;
        }

        if (!Switches.getInstance().isEnabled()) {
            reportFeatureDisabled(tag);
            if (callback != null) {
                callback.onAdFailed(tag);
            }
            AdLogger.reportBlocked(tag);
            return;
        }

        if (!AdUnitValidator.getInstance().isValid(tag)) {
            reportNotGranted(tag);
            if (callback != null) {
                callback.onAdFailed(tag);
            }
            AdLogger.reportNoFill(tag);
            return;
        }

        if (hasCachedAd(tag)) {
            reportUnknownError(tag);
            AdLogger.reportSuccess(tag);
            if (callback != null) {
                callback.onAdLoaded(tag);
            }
            return;
        }

        if (!ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            reportNoNetwork(tag);
            if (callback != null) {
                callback.onAdFailed(tag);
            }
            AdLogger.reportTimeout(tag);
            return;
        }

        AdLogger.reportPrefixed(tag);
        AdLoader2.AdLoaderBuilder builder = new AdLoader2.AdLoaderBuilder(AppContext.getContext(),tag);
        builder.setLoadParams(targeting);
        AdLoader2 loader = builder.build();
        loader.setListener(new app.ads.loader.AdLoadCallback() {
            @Override
            public void onAdReady(String unitId, LoadedAd ad) {
                if (callback != null) {
                    if (ResourceCache.getInstance().isReady(tag)) {
                        callback.onAdLoaded(tag);
                    } else {
                        callback.onAdFailed(tag);
                    }
                }
            }

            @Override
            public void onAdLoaded(String unitId) {
                if (callback != null) {
                    callback.onAdLoaded(tag);
                }
            }
        });
        loader.load();
    }

    // Rewarded ads (from the second AdManager file)

    private boolean isCached(String unitId) {
        // True if either the primary unit or the requested unit is ready. For example, with
        // primary "A" and request "B", the result is true when only "A" is cached.
        return ResourceCache.getInstance().isReady(primaryUnitId) || ResourceCache.getInstance().isReady(unitId);
    }

    /**
     * Takes from the primary unit first when one is set and falls back to the requested unit; it
     * returns null only if both are empty.
     */
    private AdInstance3 findAdInstance(String unitId) {
        AdInstance3 ad = null;
        if (!TextUtils.isEmpty(primaryUnitId)) {
            ad = ResourceCache.getInstance().takeAdInstance3(primaryUnitId);
        }
        if (ad == null) {
            ad = ResourceCache.getInstance().takeAdInstance3(unitId);
        }
        return ad;
    }

    /**
     * Always releases the instance. When the instance came from the primary unit and preload is
     * enabled, it also posts a reload one second later. new Handler() binds to the calling
     * thread's Looper, so this must run on a thread that has one, and the delayed task runs there.
     */
    private void scheduleCacheClear(final AdInstance3 instance) {
        if (instance.getAdId().equals(primaryUnitId)) {
            if (Switches.getInstance().isPreloadEnabled()) {
                // Reload the primary unit shortly after it has been used
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The reload is skipped if the ad state is missing at run time or the
                        // primary unit has been refilled in the meantime.
                        if (AppContext.getConfig().getAdState() != null) {
                            if (!ResourceCache.getInstance().isReady(primaryUnitId)) {
                                ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, null);
                            }
                        }
                    }
                }, 1000L);
            }
        }
        instance.release();
    }

    /**
     * Runs the same gate order as the tag-based checks, except that the first gate rejects when
     * the ads config is present and enabled. The cache check includes the primary unit. A miss
     * only logs the network state and never starts a load.
     */
    public boolean canShowRewardedAd(String unitId) {
        if (AppContext.getConfig().getAdsConfig() != null
                && AppContext.getConfig().getAdsConfig().isEnabled()) {
            AdLogger.reportBlocked(unitId);
            return false;
        }

        if (!Switches.getInstance().isEnabled()) {
            AdLogger.reportBlocked(unitId);
            return false;
        }

        if (!AdUnitValidator.getInstance().isValid(unitId)) {
            AdLogger.reportNoFill(unitId);
            return false;
        }

        if (isCached(unitId)) {
            AdLogger.reportSuccess(unitId);
            return true;
        }

        if (ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            AdLogger.reportPrefixed(unitId);
        } else {
            AdLogger.reportTimeout(unitId);
        }
        return false;
    }

    /**
     * The instance is labelled with the requested unitId even when it was taken from the primary
     * unit. Failure and close both pass through scheduleCacheClear, so the instance is released
     * exactly on those two events; when no instance is found, the caller hears onAdUnavailable.
     */
    public void showAd(String unitId, final RewardAdCallback callback) {
        final AdInstance3 instance = findAdInstance(unitId);
        if (instance != null) {
            instance.setAdUnit(unitId);
            instance.setAdListener(new AdShowListener() {
                @Override
                public void onAdFailed() {
                    scheduleCacheClear(instance);
                    if (callback != null) {
                        callback.onAdUnavailable();
                    }
                }

                @Override
                public void onAdClosed() {
                    scheduleCacheClear(instance);
                    if (callback != null) {
                        callback.onAdClosed(unitId);
                    }
                }

                @Override
                public void onRewarded(AdError2 result) {
                    if (callback != null) {
                        // Each reward event gets a fresh random id that is not tied to the
                        // instance or to any earlier key.
                        callback.onAdRewarded(DeviceUtils.generateUuidSimple());
                    }
                }

                @Override
                public void onAdShown() {
                    if (callback != null) {
                        callback.onAdFailed();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (callback != null) {
                        callback.onAdClicked();
                    }
                }
            });
            instance.show();
        } else if (callback != null) {
            callback.onAdUnavailable();
        }
    }

    /**
     * Checks readiness first and never loads; anything not ready ends in onAdUnavailable.
     */
    public void showIfReady(final String unitId, final RewardAdCallback callback) {
        if (canShowRewardedAd(unitId)) {
            showAd(unitId, callback);
        } else if (callback != null) {
            callback.onAdUnavailable();
        }
    }

    public boolean hasCurrentAd() {
        return hasAd(primaryUnitId);
    }

    /**
     * Starts a prefetch with default request options rather than only checking the cache, and
     * returns prefetchAd's result.
     */
    public boolean hasAd(String unitId) {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setKind(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        return prefetchAd(unitId, builder.build());
    }

    /**
     * Returns false without loading anything when isAllowed rejects the unit or the primary unit
     * is already ready; in that second case the requested unit is not loaded either.
     */
    public boolean prefetchAd(String unitId, RequestOptions options) {
        if (!isAllowed(unitId, true)) {
            return false;
        }

        if (ResourceCache.getInstance().isReady(primaryUnitId)) {
            return false;
        }

        // Both the primary unit and the requested one are loaded
        boolean primaryStarted = ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, options);
        // The primary load runs into a local first so that the short-circuiting || cannot skip it
        // when the requested unit's load returns true.
        return ResourceCache.getInstance().loadWithDefaultCallback(unitId, options) || primaryStarted;
    }

    /**
     * Changes which unit isCached, findAdInstance, prefetchAd, the delayed reload and the load
     * methods treat as primary, for all later calls.
     */
    public void setUnitId(String unitId) {
        primaryUnitId = unitId;
    }

    /**
     * True means a new load was started. The early cache check passes primaryUnitId, so only the
     * primary unit's readiness decides that shortcut, which reports onAdLoaded and returns false.
     */
    public boolean requestLoad(String unitId, RequestOptions options, final AdLoadCallback callback) {
        if (!isAllowed(unitId, true)) {
            if (callback != null) {
                callback.onAdFailed(unitId);
            }
            return false;
        }
        if (isCached(primaryUnitId)) {
            reportUnknownError(unitId);
            if (callback != null) {
                callback.onAdLoaded(unitId);
            }
            return false;
        }
        // Loads the primary unit alongside the requested one, so that either can satisfy the later
        // isCached and findAdInstance checks.
        ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, null);
        AdInstance3.Builder builder = new AdInstance3.Builder(AppContext.getContext(), unitId);
        // A null options value is replaced with default options of the same kind that hasAd uses.
        if (options == null) {
            RequestOptions.Builder optionsBuilder = new RequestOptions.Builder();
            optionsBuilder.setKind(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            options = optionsBuilder.build();
        }
        builder.setOptions(options);
        BaseAdLoader loader = builder.build();
        loader.setCallback(new AdLoaderCallback() {
            @Override
            public void onFailed(String loadedUnitId, LoadedAd loadedAd) {
                if (AdManager.this.isCached(loadedUnitId)) {
                    if (callback != null) {
                        callback.onAdLoaded(loadedUnitId);
                    }
                } else if (callback != null) {
                    callback.onAdFailed(loadedUnitId);
                }
            }

            @Override
            public void onSucceeded(String failedUnitId) {
                if (callback != null) {
                    callback.onAdLoaded(failedUnitId);
                }
            }
        });
        loader.load();
        return true;
    }

    /**
     * The timeout value goes into setDelayMillis, and the rest of the options match hasAd's
     * defaults.
     */
    public boolean requestLoadWithTimeout(String unitId, long timeout, AdLoadCallback callback) {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setDelayMillis(timeout);
        builder.setKind(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        return requestLoad(unitId, builder.build(), callback);
    }

    /**
     * Uses the same gates as loadAd but ends in a show: a cache hit shows at once, and otherwise
     * the primary and requested units load, with the ad shown on success. On failure it shows
     * whatever isCached finds ready, and only then reports onAdUnavailable.
     */
    public void loadAndShow(String unitId, RequestOptions options, final RewardAdCallback callback) {
        if (AppContext.getConfig().getAdsConfig() != null
                && AppContext.getConfig().getAdsConfig().isEnabled()) {
            reportFeatureDisabled(unitId);
            if (callback != null) {
                callback.onAdUnavailable();
            }
            AdLogger.reportBlocked(unitId);
            return;
        }
        if (!Switches.getInstance().isEnabled()) {
            reportFeatureDisabled(unitId);
            if (callback != null) {
                callback.onAdUnavailable();
            }
            AdLogger.reportBlocked(unitId);
            return;
        }
        if (!AdUnitValidator.getInstance().isValid(unitId)) {
            reportNotGranted(unitId);
            if (callback != null) {
                callback.onAdUnavailable();
            }
            AdLogger.reportNoFill(unitId);
            return;
        }
        if (isCached(unitId)) {
            reportUnknownError(unitId);
            AdLogger.reportSuccess(unitId);
            showAd(unitId, callback);
            return;
        }
        if (!ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            reportNoNetwork(unitId);
            if (callback != null) {
                callback.onAdUnavailable();
            }
            AdLogger.reportTimeout(unitId);
            return;
        }
        AdLogger.reportPrefixed(unitId);
        ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, null);
        AdInstance3.Builder builder = new AdInstance3.Builder(AppContext.getContext(), unitId);
        if (options == null) {
            RequestOptions.Builder optionsBuilder = new RequestOptions.Builder();
            optionsBuilder.setKind(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            options = optionsBuilder.build();
        }
        builder.setOptions(options);
        BaseAdLoader loader = builder.build();
        loader.setCallback(new AdLoaderCallback() {
            @Override
            public void onFailed(String loadedUnitId, LoadedAd loadedAd) {
                if (AdManager.this.isCached(loadedUnitId)) {
                    // findAdInstance may pick the primary unit's ad here, since that is what made
                    // isCached true.
                    AdManager.this.showAd(loadedUnitId, callback);
                    return;
                }
                if (callback != null) {
                    callback.onAdUnavailable();
                }
            }

            @Override
            public void onSucceeded(String failedUnitId) {
                AdManager.this.showAd(failedUnitId, callback);
            }
        });
        loader.load();
    }

    public void loadAndShowWithTimeout(String unitId, long timeout, RewardAdCallback callback) {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setDelayMillis(timeout);
        builder.setKind(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        loadAndShow(unitId, builder.build(), callback);
    }

    /**
     * Same gates and loads as loadAndShow, but reports onAdLoaded or onAdFailed instead of showing
     * the ad.
     */
    public void loadAd(String unitId, RequestOptions options, final AdLoadCallback callback) {
        if (AppContext.getConfig().getAdsConfig() != null
                && AppContext.getConfig().getAdsConfig().isEnabled()) {
            reportFeatureDisabled(unitId);
            if (callback != null) {
                callback.onAdFailed(unitId);
            }
            AdLogger.reportBlocked(unitId);
            return;
        }
        if (!Switches.getInstance().isEnabled()) {
            reportFeatureDisabled(unitId);
            if (callback != null) {
                callback.onAdFailed(unitId);
            }
            AdLogger.reportBlocked(unitId);
            return;
        }
        if (!AdUnitValidator.getInstance().isValid(unitId)) {
            reportNotGranted(unitId);
            if (callback != null) {
                callback.onAdFailed(unitId);
            }
            AdLogger.reportNoFill(unitId);
            return;
        }
        if (isCached(unitId)) {
            reportUnknownError(unitId);
            AdLogger.reportSuccess(unitId);
            if (callback != null) {
                callback.onAdLoaded(unitId);
            }
            return;
        }
        if (!ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            reportNoNetwork(unitId);
            if (callback != null) {
                callback.onAdFailed(unitId);
            }
            AdLogger.reportTimeout(unitId);
            return;
        }
        AdLogger.reportPrefixed(unitId);
        ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, null);
        AdInstance3.Builder builder = new AdInstance3.Builder(AppContext.getContext(), unitId);
        if (options == null) {
            RequestOptions.Builder optionsBuilder = new RequestOptions.Builder();
            optionsBuilder.setKind(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            options = optionsBuilder.build();
        }
        builder.setOptions(options);
        BaseAdLoader loader = builder.build();
        loader.setCallback(new AdLoaderCallback() {
            @Override
            public void onFailed(String loadedUnitId, LoadedAd loadedAd) {
                if (AdManager.this.isCached(loadedUnitId)) {
                    if (callback != null) {
                        callback.onAdLoaded(loadedUnitId);
                    }
                } else if (callback != null) {
                    callback.onAdFailed(loadedUnitId);
                }
            }

            @Override
            public void onSucceeded(String failedUnitId) {
                if (callback != null) {
                    callback.onAdLoaded(failedUnitId);
                }
            }
        });
        loader.load();
    }

    /**
     * Same gates as canShowRewardedAd, with no logging; readiness includes the primary unit.
     */
    public boolean isAdReady(String unitId) {
        if (AppContext.getConfig().getAdsConfig() != null
                && AppContext.getConfig().getAdsConfig().isEnabled()) {
            return false;
        }
        if (!Switches.getInstance().isEnabled()) {
            return false;
        }
        if (!AdUnitValidator.getInstance().isValid(unitId)) {
            return false;
        }
        return isCached(unitId);
    }

    /**
     * Builds options the same way as requestLoadWithTimeout but goes through loadAd's full gate
     * sequence.
     */
    public void loadAdWithTimeout(String unitId, long timeout, AdLoadCallback callback) {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setDelayMillis(timeout);
        builder.setKind(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        loadAd(unitId, builder.build(), callback);
    }
}
