/*
 * Coordinates requesting, caching and showing ads for named ad units through one lazily created
 * shared instance. Most public entry points run the same gate chain before acting: ad-free user,
 * the global ads switch, the unit validator, a cache lookup and network availability. Each outcome
 * is reported through the report* calls and AdLogger. When nothing usable is cached, an
 * AdInstance.Builder produces a BaseAdLoader, and its callback either notifies an AdLoadCallback
 * or hands off to displayAd. Cached instances are looked up in fallbackAdUnits, then AdCache, then
 * ResourceCache, and displayAd falls back to fetchAd when none can be taken. Every shown instance
 * is released through scheduleReload.
 */
package ad.cache;

import app.ads.loader.AdError2;
import app.ads.loader.AdInstance;
import app.ads.loader.AdLoaderCallback;
import app.ads.loader.AdLogger;
import app.ads.loader.AdShowListener;
import app.ads.loader.BaseAdLoader;
import app.ads.loader.LoadedAd;
import app.ads.loader.RequestOptions;
import app.ads.loader.ResourceCache;
import app.ads.core.runtime.config.AppContext;
import app.device.DeviceUtils;
import app.ads.core.runtime.config.remote.AdUnitValidator;
import app.ads.core.runtime.config.remote.Switches;
import ads.init.StringDecryptor;
import ad.platform.common.util.ActivityUtils;

import android.os.Handler;

import java.util.List;

/**
 * isAllowed and the report* calls used below are not declared here and are reached through
 * FeatureGuard.
 */
public class AdManager2 extends FeatureGuard {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed object.
     */
    private static volatile AdManager2 instance;
    /**
     * Public and mutable from anywhere. When non-null, any ready unit in this list wins over the
     * requested unit in isCached, findAd, checkAndPrepare and requestAdCallback. When null, those
     * loops are skipped.
     */
    public static List<String> fallbackAdUnits;

    // Decodes one string once at class load; the result is not used.
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private AdManager2() {
    }

    /**
     * The lock is taken only while the instance is still null. ParamsStore.refreshIfDue runs on
     * every call, not just the first, so each access may trigger a refresh.
     */
    public static AdManager2 getInstance() {
        if (instance == null) {
            synchronized (AdManager2.class) {
                if (instance == null)
                    instance = new AdManager2();
            }
        }
        ParamsStore.refreshIfDue();
        return instance;
    }

    /**
     * Loads an ad under a decoded key rather than adUnit, then shows the instance taken from
     * ResourceCache with adUnit attached. Every refusal or load failure ends in callback.onClose,
     * so callers still get a terminal callback.
     */
    private void fetchAd(final String adUnit, final AdCallback callback) {
        // Unlike the public gates, this calls isAllowed with false and also consults
        // Switches.isRequestAllowed.
        if (!Switches.getInstance().isRequestAllowed()
                || !isAllowed(adUnit, false)) {
            if (callback != null) {
                callback.onClose();
            }
            return;
        }
        AdInstance.Builder builder = new AdInstance.Builder(AppContext.getContext(),
                StringDecryptor.decode(new byte[]{}, new byte[]{}));
        RequestOptions.Builder rb = new RequestOptions.Builder();
        builder.setRequest(rb.build());

        BaseAdLoader loader = builder.build();
        loader.setCallback(new AdLoaderCallback() {

            @Override
            public void onFailed(String unit, LoadedAd ad) {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onSucceeded(String unit) {
                // This local variable shadows the static singleton field inside the callback. The
                // instance is looked up under a decoded key, not under unit or adUnit.
                AdInstance instance = ResourceCache.getInstance().takeAdInstance(
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
                // Attaching adUnit here makes the later onClosed report the caller's unit, not the
                // decoded loader key.
                instance.setAdUnit(adUnit);
                instance.setAdListener(new AdShowListener() {

                    @Override
                    public void onRewarded(AdError2 error) {
                        if (callback != null) {
                            callback.onClose();
                        }

                    }

                    @Override
                    public void onAdShown() {
                        if (callback != null) {
                            callback.onClose();
                        }
                    }

                    @Override
                    public void onAdFailed() {
                        if (callback != null) {
                            callback.onSuccess(DeviceUtils.generateUuidSimple());
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        if (callback != null) {
                            callback.onClosed(adUnit);
                        }

                    }

                });
                instance.show();
            }
        });
        loader.load();
    }

    /**
     * With retry false, only the exact unit in ResourceCache counts. With retry true, any ready
     * fallback unit, an AdCache match or the exact unit counts. Example: retry true,
     * fallbackAdUnits ["a"], "a" ready and adUnit not ready gives true.
     */
    boolean isCached(String adUnit, boolean retry) {
        if (!retry) {
            return ResourceCache.getInstance().isReady(adUnit);
        }
        if (fallbackAdUnits != null) {
            for (String unit : fallbackAdUnits) {
                if (ResourceCache.getInstance().isReady(unit)) {
                    return true;
                }
            }
        }
        return AdCache.getInstance().matches(adUnit)
                || ResourceCache.getInstance().isReady(adUnit);
    }

    /**
     * Lookup order is the first fallback unit that yields an instance, then AdCache, then
     * ResourceCache for adUnit. Returns null when all three miss, and displayAd then turns that
     * into a fetchAd.
     */
    private AdInstance findAd(String adUnit) {
        if (fallbackAdUnits != null) {
            for (String unit : fallbackAdUnits) {
                AdInstance instance = ResourceCache.getInstance().takeAdInstance(unit);
                if (instance != null) {
                    return instance;
                }
            }
        }
        AdInstance instance = AdCache.getInstance().getAdInstance(adUnit);
        if (instance != null) {
            return instance;
        }
        return ResourceCache.getInstance().takeAdInstance(adUnit);
    }

    /**
     * Same as checkAvailable with no request options.
     */
    public boolean isAvailable(String adUnit) {
        return checkAvailable(adUnit, null);
    }

    /**
     * Refusals happen in a fixed order: ad-free, ads disabled, invalid unit, no network. Each one
     * calls onAdFailed and logs a distinct AdLogger outcome. A cache hit short-circuits with
     * onAdLoaded and starts no loader.
     */
    public void requestAd(final String adUnit, final boolean retry, RequestOptions options,
                          final AdLoadCallback loadCallback) {
        if (AppContext.getInstance().getUser() != null
                && AppContext.getInstance().getUser().isAdFree()) {
            reportBlocked(adUnit);
            if (loadCallback != null) {
                loadCallback.onAdFailed(adUnit);
            }
            AdLogger.reportPaymentRequired(adUnit);
            return;
        }
        if (!Switches.getInstance().isAdsEnabled()) {
            reportFeatureDisabled(adUnit);
            if (loadCallback != null) {
                loadCallback.onAdFailed(adUnit);
            }
            AdLogger.reportBlocked(adUnit);
            return;
        }
        if (!AdUnitValidator.getInstance().isValid(adUnit)) {
            reportNotGranted(adUnit);
            if (loadCallback != null) {
                loadCallback.onAdFailed(adUnit);
            }
            AdLogger.reportNoFill(adUnit);
            return;
        }
        // The retry flag decides whether fallback units and AdCache count as a hit; see isCached.
        if (isCached(adUnit, retry)) {
            reportUnknownError(adUnit);
            AdLogger.reportSuccess(adUnit);
            if (loadCallback != null) {
                loadCallback.onAdLoaded(adUnit);
            }
            return;
        }
        if (!ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            reportNoNetwork(adUnit);
            if (loadCallback != null) {
                loadCallback.onAdFailed(adUnit);
            }
            AdLogger.reportTimeout(adUnit);
            return;
        }
        AdLogger.reportPrefixed(adUnit);

        // AdCache.check runs before the loader is built, and only for retries.
        if (retry) {
            AdCache.getInstance().check(adUnit);
        }
        AdInstance.Builder builder = new AdInstance.Builder(
                AppContext.getContext(), adUnit);
        // A null options argument is replaced by default options that carry only a kind. This
        // reassignment is why the parameter is not final.
        if (options == null) {
            RequestOptions.Builder rb = new RequestOptions.Builder();
            rb.setKind(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            options = rb.build();
        }
        builder.setRequest(options);
        BaseAdLoader loader = builder.build();
        loader.setCallback(new AdLoaderCallback() {

            // The callback's adUnit parameter shadows the outer one. On failure the cache is
            // checked again with the same retry flag, so a fallback or AdCache entry that became
            // ready still yields onAdLoaded.
            @Override
            public void onFailed(String adUnit, LoadedAd ad) {
                if (isCached(adUnit, retry)) {
                    if (loadCallback != null) {
                        loadCallback.onAdLoaded(adUnit);
                    }
                } else {
                    if (loadCallback != null) {
                        loadCallback.onAdFailed(adUnit);
                    }
                }
            }

            @Override
            public void onSucceeded(String adUnit) {
                if (loadCallback != null) {
                    loadCallback.onAdLoaded(adUnit);
                }
            }
        });
        loader.load();
    }

    /**
     * Builds options with the given delay and the default kind. Returns whatever requestAdCallback
     * returns.
     */
    public boolean requestAdWithTimeout(final String adUnit, final long delay,
                                        final AdLoadCallback callback) {
        RequestOptions.Builder rb = new RequestOptions.Builder();
        rb.setDelayMillis(delay);
        rb.setKind(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        return requestAdCallback(adUnit, rb.build(), callback);
    }

    /**
     * Returns false as soon as isAllowed refuses. Otherwise the result is whatever the static
     * ResourceCache.prefetch reports.
     */
    public boolean checkAvailable(String adUnit, final RequestOptions options) {
        if (!isAllowed(adUnit, true)) {
            return false;
        }
        return ResourceCache.prefetch(adUnit, options);
    }

    /**
     * Runs the same three gates as requestAd, without logging. It then looks only at the exact
     * unit in ResourceCache, ignoring fallbackAdUnits and AdCache.
     */
    public boolean isLoaded(String adUnit) {
        if (AppContext.getInstance().getUser() != null
                && AppContext.getInstance().getUser().isAdFree()) {
            return false;
        }
        if (!Switches.getInstance().isAdsEnabled()) {
            return false;
        }
        if (!AdUnitValidator.getInstance().isValid(adUnit)) {
            return false;
        }
        return ResourceCache.getInstance().isReady(adUnit);
    }

    /**
     * checkCached logs its outcome and uses isCached with retry true. Its answer picks displayAd
     * on the cached path or a fresh fetchAd.
     */
    public void showAd(final String adUnit, final AdCallback callback) {
        if (AppContext.getInstance().getUser() != null
                && AppContext.getInstance().getUser().isAdFree()) {
            if (callback != null) {
                callback.onClose();
            }
            return;
        }
        if (checkCached(adUnit)) {
            displayAd(adUnit, true, callback);
        } else {
            fetchAd(adUnit, callback);
        }
    }

    /**
     * Mirrors requestAd, but every refusal calls onClose and success paths show the ad. A cache
     * hit goes straight to displayAd with no loader.
     */
    public void requestAndShowAd(final String adUnit, final boolean retry,
                                 RequestOptions options, final AdCallback callback) {
        if (AppContext.getInstance().getUser() != null
                && AppContext.getInstance().getUser().isAdFree()) {
            reportBlocked(adUnit);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.reportPaymentRequired(adUnit);
            return;
        }
        if (!Switches.getInstance().isAdsEnabled()) {
            reportFeatureDisabled(adUnit);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.reportBlocked(adUnit);
            return;
        }
        if (!AdUnitValidator.getInstance().isValid(adUnit)) {
            reportNotGranted(adUnit);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.reportNoFill(adUnit);
            return;
        }
        if (isCached(adUnit, retry)) {
            reportUnknownError(adUnit);
            AdLogger.reportSuccess(adUnit);
            displayAd(adUnit, true, callback);
            return;
        }
        if (!ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            reportNoNetwork(adUnit);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.reportTimeout(adUnit);
            return;
        }
        AdLogger.reportPrefixed(adUnit);

        if (retry) {
            AdCache.getInstance().check(adUnit);
        }
        AdInstance.Builder builder = new AdInstance.Builder(
                AppContext.getContext(), adUnit);
        if (options == null) {
            RequestOptions.Builder rb = new RequestOptions.Builder();
            rb.setKind(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            options = rb.build();
        }
        builder.setRequest(options);

        BaseAdLoader loader = builder.build();
        loader.setCallback(new AdLoaderCallback() {

            // After a load failure, a usable cached entry is still shown. Otherwise fetchAd makes
            // a further attempt with the same callback.
            @Override
            public void onFailed(String adUnit, LoadedAd ad) {
                if (isCached(adUnit, retry)) {
                    displayAd(adUnit, true, callback);
                } else {
                    fetchAd(adUnit, callback);
                }
            }

            @Override
            public void onSucceeded(String adUnit) {
                displayAd(adUnit, true, callback);
            }
        });
        loader.load();
    }

    /**
     * Despite the name this only calls requestAd with delay and kind set, so it loads and never
     * shows.
     */
    public void showAdWithTimeout(final String adUnit, final boolean retry, final long time,
                                  final AdLoadCallback callback) {
        RequestOptions.Builder rb = new RequestOptions.Builder();
        rb.setDelayMillis(time);
        rb.setKind(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        requestAd(adUnit, retry, rb.build(), callback);
    }

    public boolean canShowAd(String adUnit) {
        return checkAndPrepare(adUnit, null);
    }

    /**
     * Returns false when a fallback unit is ready or AdCache.shouldUse holds. Otherwise
     * AdCache.check runs first and matches is read afterwards; on a match the check result is
     * returned. Without a match the result is prefetch OR check. Example: check true, no match,
     * prefetch false gives true.
     */
    public boolean checkAndPrepare(String adUnit, final RequestOptions options) {
        if (!isAllowed(adUnit, true)) {
            return false;
        }
        if (fallbackAdUnits != null) {
            for (String unit : fallbackAdUnits) {
                if (ResourceCache.getInstance().isReady(unit)) {
                    reportUnknownError(adUnit);
                    return false;
                }
            }
        }
        if (AdCache.getInstance().shouldUse(adUnit)) {
            reportUnknownError(adUnit);
            return false;
        }
        boolean invalidated = AdCache.getInstance().check(adUnit);
        if (AdCache.getInstance().matches(adUnit)) {
            reportUnknownError(adUnit);
            return invalidated;
        }
        return ResourceCache.getInstance().prefetch(adUnit, options) || invalidated;
    }

    /**
     * The ad-free gate calls onClose. tryLoadAd only counts the exact unit in ResourceCache, so
     * displayAd is told cached=false and takes straight from ResourceCache.
     */
    public void preload(final String adUnit, final AdCallback listener) {
        if (AppContext.getInstance().getUser() != null
                && AppContext.getInstance().getUser().isAdFree()) {
            if (listener != null) {
                listener.onClose();
            }
            return;
        }
        if (tryLoadAd(adUnit)) {
            displayAd(adUnit, false, listener);
        } else {
            fetchAd(adUnit, listener);
        }
    }

    /**
     * Returns true only when isCached with retry true succeeds. The network test only chooses
     * which log line is written; the result is false either way.
     */
    public boolean checkCached(String adUnit) {
        if (AppContext.getInstance().getUser() != null
                && AppContext.getInstance().getUser().isAdFree()) {
            AdLogger.reportPaymentRequired(adUnit);
            return false;
        }
        if (!Switches.getInstance().isAdsEnabled()) {
            AdLogger.reportBlocked(adUnit);
            return false;
        }
        if (!AdUnitValidator.getInstance().isValid(adUnit)) {
            AdLogger.reportNoFill(adUnit);
            return false;
        }
        if (isCached(adUnit, true)) {
            AdLogger.reportSuccess(adUnit);
            return true;
        } else {
            if (ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
                AdLogger.reportPrefixed(adUnit);
            } else {
                AdLogger.reportTimeout(adUnit);
            }
            return false;
        }
    }

    /**
     * Same gates and logging as checkCached, but only the exact unit in ResourceCache counts.
     */
    public boolean tryLoadAd(String adUnit) {
        if (AppContext.getInstance().getUser() != null
                && AppContext.getInstance().getUser().isAdFree()) {
            AdLogger.reportPaymentRequired(adUnit);
            return false;
        }
        if (!Switches.getInstance().isAdsEnabled()) {
            AdLogger.reportBlocked(adUnit);
            return false;
        }
        if (!AdUnitValidator.getInstance().isValid(adUnit)) {
            AdLogger.reportNoFill(adUnit);
            return false;
        }
        if (ResourceCache.getInstance().isReady(adUnit)) {
            AdLogger.reportSuccess(adUnit);
            return true;
        }
        if (ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            AdLogger.reportPrefixed(adUnit);
        } else {
            AdLogger.reportTimeout(adUnit);
        }
        return false;
    }

    /**
     * Silent twin of checkCached: same gates and the same isCached(adUnit, true) result, with
     * nothing logged.
     */
    public boolean canLoad(String adUnit) {
        if (AppContext.getInstance().getUser() != null
                && AppContext.getInstance().getUser().isAdFree()) {
            return false;
        }
        if (!Switches.getInstance().isAdsEnabled()) {
            return false;
        }
        if (!AdUnitValidator.getInstance().isValid(adUnit)) {
            return false;
        }
        return isCached(adUnit, true);
    }

    /**
     * Builds delay and default-kind options and hands them to requestAndShowAd, so this path can
     * display.
     */
    public void loadWithTimeout(final String adUnit, final boolean retry, final long time,
                                final AdCallback callback) {
        RequestOptions.Builder rb = new RequestOptions.Builder();
        rb.setDelayMillis(time);
        rb.setKind(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        requestAndShowAd(adUnit, retry, rb.build(), callback);
    }

    /**
     * cached=false takes only from ResourceCache for adUnit, while cached=true uses findAd's
     * fallback order. A null result makes this a fetchAd instead of a show.
     */
    public void displayAd(String adUnit, boolean cached, final AdCallback callback) {
        AdInstance mc;
        if (!cached) {
            mc = ResourceCache.getInstance().takeAdInstance(adUnit);
        } else {
            mc = findAd(adUnit);
        }
        if (mc == null) {
            fetchAd(adUnit, callback);
            return;
        }

        final String finalAdUnit = adUnit;
        final AdInstance finalMc = mc;
        AdShowListener listener = new AdShowListener() {

            @Override
            public void onRewarded(AdError2 error) {
                if (callback != null) {
                    callback.onClose();
                }

            }

            @Override
            public void onAdShown() {
                // The shown instance is released and possibly re-requested before fetchAd starts
                // another load with the same callback.
                scheduleReload(finalAdUnit, finalMc);
                fetchAd(finalAdUnit, callback);
            }

            @Override
            public void onAdFailed() {
                if (callback != null) {
                    callback.onSuccess(DeviceUtils.generateUuidSimple());
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onAdClosed() {
                // Release happens before the caller hears onClosed, so the instance must not be
                // used from that callback.
                scheduleReload(finalAdUnit, finalMc);
                if (callback != null) {
                    callback.onClosed(finalAdUnit);
                }

            }
        };
        mc.setAdUnit(adUnit);
        mc.setAdListener(listener);
        mc.show();
    }

    // Re-requests the unit a second later if the ad allows it, then releases the ad.
    private void scheduleReload(String adUnit, AdInstance mc) {
        // The reload is scheduled only when the instance reports isCached and reloads are enabled.
        // Release below happens in every case. The no-argument Handler binds to the calling
        // thread's Looper, so this must run on a thread that has one.
        if (mc.isCached() && Switches.getInstance().isReloadEnabled()) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The conditions are re-read when the runnable fires 1000 ms later. A missing
                    // session or a shouldUse that has become true cancels the check.
                    if (AppContext.getInstance().getSession() != null
                            && !AdCache.getInstance().shouldUse(adUnit)) {
                        AdCache.getInstance().check(adUnit);
                    }
                }
            }, 1000);
        }
        mc.release();
    }

    /**
     * Returns false when isAllowed refuses or when a ready fallback unit or AdCache.shouldUse
     * answers the request, yet the latter two still call onAdLoaded. On an AdCache match it
     * returns the check result. It returns true only after a loader is started.
     */
    public boolean requestAdCallback(final String adUnit, RequestOptions options,
                                     final AdLoadCallback callback) {
        if (!isAllowed(adUnit, true)) {
            if (callback != null) {
                callback.onAdFailed(adUnit);
            }
            return false;
        }
        if (fallbackAdUnits != null) {
            for (String unit : fallbackAdUnits) {
                if (ResourceCache.getInstance().isReady(unit)) {
                    reportUnknownError(adUnit);
                    if (callback != null) {
                        callback.onAdLoaded(adUnit);
                    }
                    return false;
                }
            }
        }
        if (AdCache.getInstance().shouldUse(adUnit)) {
            reportUnknownError(adUnit);
            if (callback != null) {
                callback.onAdLoaded(adUnit);
            }
            return false;
        }
        // check runs before matches is read, mirroring checkAndPrepare.
        boolean invalidated = AdCache.getInstance().check(adUnit);
        if (AdCache.getInstance().matches(adUnit)) {
            reportUnknownError(adUnit);
            if (callback != null) {
                callback.onAdLoaded(adUnit);
            }
            return invalidated;
        }
        AdInstance.Builder builder = new AdInstance.Builder(
                AppContext.getContext(), adUnit);
        if (options == null) {
            RequestOptions.Builder rb = new RequestOptions.Builder();
            rb.setKind(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            options = rb.build();
        }
        builder.setRequest(options);
        BaseAdLoader loader = builder.build();
        loader.setCallback(new AdLoaderCallback() {

            @Override
            public void onFailed(String adUnit, LoadedAd ad) {
                // Unlike requestAd, the failure recheck always uses retry true, so fallback units
                // and AdCache entries can turn a failure into onAdLoaded.
                if (isCached(adUnit, true)) {
                    if (callback != null) {
                        callback.onAdLoaded(adUnit);
                    }
                } else {
                    if (callback != null) {
                        callback.onAdFailed(adUnit);
                    }
                }
            }

            @Override
            public void onSucceeded(String adUnit) {
                if (callback != null) {
                    callback.onAdLoaded(adUnit);
                }
            }
        });
        loader.load();
        return true;
    }
}
