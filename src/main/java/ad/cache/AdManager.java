package ad.cache;

import ad.platform.common.util.ActivityUtils;
import ads.init.StringDecryptor;
import ad.sdk.base.common.app.AppContext;
import ad.sdk.base.common.app.Digests;
import ad.sdk.base.common.app.config.AdUnitValidator;
import ad.sdk.base.common.app.config.FeatureSwitch;
import ad.sdk.base.common.app.util.IdGenerator;
import app.ads.loader.AdInstance2;
import app.ads.loader.AdInteractionListener;
import app.ads.loader.AdLogger;
import app.ads.loader.AdLoader2;
import app.ads.loader.AdTargeting;
import app.ads.loader.ImageLoadOptions;
import app.ads.loader.LoadedAd;
import ad.sdk.cache.loader.LoaderCallback;
import app.ads.loader.AdError2;
import app.ads.loader.AdInstance3;
import app.ads.loader.AdListener2;
import app.ads.loader.BaseAdLoader;
import ad.sdk.cache.loader.LoadListener;
import app.ads.loader.RequestOptions;
import ad.sdk.core.runtime.app.config.FeatureFlags;
import ad.sdk.core.runtime.app.device.AdvertisingIdProvider;
import cache.decoder.alt.ByteStringDecoderAlt;
import app.ads.loader.ResourceCache;

import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdManager extends FeatureGuard {

    private static volatile AdManager instance;
    private final Map<String, AdInstance2> loaders = new HashMap<>();
    private final Map<String, Class<? extends AdCardTemplate>> adViewClasses = new HashMap<>();
    public static String placeholderKey;

    // Unit that is checked, loaded and shown before the requested one (rewarded)
    private String primaryUnitId;


    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private AdManager() {
    }

    private boolean hasCachedAd(String tag) {
        boolean res;
        if (tag.equals(placeholderKey)) {
            res = ResourceCache.getInstance().getItemAsA() != null;
        } else {
            res = ResourceCache.getInstance().isReady(tag);
        }
        return res;
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        RefreshScheduler.refreshIfDue();
        ParamsBuilder.refreshIfDue();
        return instance;
    }

    public void showAd(String tag, AdTargeting targeting, ImageLoadOptions options, AdCallback callback) {
        if (AppContext.getAppInfo().getPolicy() != null
                && AppContext.getAppInfo().getPolicy().isRestricted()) {
            reportBlocked(tag);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.logPolicyBlocked(tag);
            return;
        }

        if (!FeatureSwitch.getInstance().isEnabled()) {
            reportFeatureDisabled(tag);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.logFeatureDisabled(tag);
            return;
        }

        if (!AdUnitValidator.getInstance().isValid(tag)) {
            reportNotGranted(tag);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.logNotGranted(tag);
            return;
        }

        if (hasCachedAd(tag)) {
            reportUnknownError(tag);
            AdLogger.logReady(tag);
            startAdLoad(tag, options, callback);
            return;
        }

        if (!ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            reportNoNetwork(tag);
            if (callback != null) {
                callback.onClose();
            }
            AdLogger.logNoNetwork(tag);
            return;
        }

        AdLogger.logRequested(tag);
        AdLoader2.AdLoaderBuilder builder = new AdLoader2.AdLoaderBuilder(AppContext.getContext(), tag);
        builder.setTargeting(targeting);
        AdLoader2 loader = builder.build();
        loader.setLoadCallback(new LoaderCallback() {
            @Override
            public void onLoaded(String unitId, LoadedAd ad) {
                if (hasCachedAd(tag)) {
                    startAdLoad(tag, options, callback);
                } else if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onError(String unitId) {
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

    public boolean checkAdReady(String tag) {
        if (AppContext.getAppInfo().getPolicy() != null
                && AppContext.getAppInfo().getPolicy().isRestricted()) {
            AdLogger.logPolicyBlocked(tag);
            return false;
        }

        if (!FeatureSwitch.getInstance().isEnabled()) {
            AdLogger.logFeatureDisabled(tag);
            return false;
        }

        if (!AdUnitValidator.getInstance().isValid(tag)) {
            AdLogger.logNotGranted(tag);
            return false;
        }

        if (hasCachedAd(tag)) {
            AdLogger.logReady(tag);
            return true;
        }

        if (ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            AdLogger.logRequested(tag);
        } else {
            AdLogger.logNoNetwork(tag);
        }

        return false;
    }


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
        builder.setTargeting(targeting);
        AdLoader2 loader = builder.build();
        loader.setLoadCallback(new LoaderCallback() {
            @Override
            public void onLoaded(String unitId, LoadedAd ad) {
                if (callback != null) {
                    if (ResourceCache.getInstance().isReady(tag)) {
                        callback.onAdLoaded(tag);
                    } else {
                        callback.onAdFailed(tag);
                    }
                }
            }

            @Override
            public void onError(String unitId) {
                if (callback != null) {
                    callback.onAdFailed(tag);
                }
            }
        });
        loader.load();
        return true;
    }


    public void releaseAd(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (loaders.get(tag) != null) {
            loaders.get(tag).destroy();
            loaders.remove(tag);
        }
    }


    public boolean matchesPlatform(String platform) {
        String mac = StringDecryptor.decode(new byte[]{}, new byte[]{});
        String dgA = Digests.digest(AdUnitValidator.getInstance().lookup(platform));
        return mac.equals(dgA);
    }

    public Class<? extends AdCardTemplate> getAdViewClass(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        return adViewClasses.get(tag);
    }


    public String startAdLoad(String tag, ImageLoadOptions options, AdCallback callback) {
        AdInstance2 loader;
        if (tag.equals(placeholderKey)) {
            loader = ResourceCache.getInstance().getItemAsA();
        } else {
            loader = ResourceCache.getInstance().getItemAsB(tag);
        }
        if (loader == null) {
            if (callback != null) {
                callback.onClose();
            }
            return null;
        }
        loader.setTag(tag);
        String instanceKey = IdGenerator.generateUuidSimple();
        loader.setInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdFailed() {
                if (callback != null) {
                    callback.onClose();
                }
            }

            @Override
            public void onAdLoaded() {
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
        loader.setLoadOptions(options);
        loaders.put(instanceKey, loader);
        return instanceKey;
    }


    public void registerAdViewClass(Class<? extends AdCardTemplate> cls, String... tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            adViewClasses.put(tag, cls);
        }
    }


    public boolean isAdAvailable(String tag) {
        if (AppContext.getAppInfo().getPolicy() != null
                && AppContext.getAppInfo().getPolicy().isRestricted()) {
            return false;
        }
        if (!FeatureSwitch.getInstance().isEnabled()) {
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


    public void fetchAd(String tag, AdTargeting targeting, AdLoadCallback callback) {
        if (AppContext.getAppInfo().getPolicy() != null
                && AppContext.getAppInfo().getPolicy().isRestricted()) {
            reportBlocked(tag);
            if (callback != null) {
                callback.onAdFailed(tag);
            }
            AdLogger.logPolicyBlocked(tag);
            return;
        }

        if (!FeatureSwitch.getInstance().isEnabled()) {
            reportFeatureDisabled(tag);
            if (callback != null) {
                callback.onAdFailed(tag);
            }
            AdLogger.logFeatureDisabled(tag);
            return;
        }

        if (!AdUnitValidator.getInstance().isValid(tag)) {
            reportNotGranted(tag);
            if (callback != null) {
                callback.onAdFailed(tag);
            }
            AdLogger.logNotGranted(tag);
            return;
        }

        if (hasCachedAd(tag)) {
            reportUnknownError(tag);
            AdLogger.logReady(tag);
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
            AdLogger.logNoNetwork(tag);
            return;
        }

        AdLogger.logRequested(tag);
        AdLoader2.AdLoaderBuilder builder = new AdLoader2.AdLoaderBuilder(AppContext.getContext(),tag);
        builder.setTargeting(targeting);
        AdLoader2 loader = builder.build();
        loader.setLoadCallback(new LoaderCallback() {
            @Override
            public void onLoaded(String unitId, LoadedAd ad) {
                if (callback != null) {
                    if (ResourceCache.getInstance().isReady(tag)) {
                        callback.onAdLoaded(tag);
                    } else {
                        callback.onAdFailed(tag);
                    }
                }
            }

            @Override
            public void onError(String unitId) {
                if (callback != null) {
                    callback.onAdFailed(tag);
                }
            }
        });
        loader.load();
    }

    // Rewarded ads (from the second AdManager file)

    private boolean isCached(String unitId) {
        return ResourceCache.getInstance().isReady(primaryUnitId) || ResourceCache.getInstance().isReady(unitId);
    }

    private AdInstance3 findAdInstance(String unitId) {
        AdInstance3 ad = null;
        if (!TextUtils.isEmpty(primaryUnitId)) {
            ad = ResourceCache.getInstance().getAdInstance(primaryUnitId);
        }
        if (ad == null) {
            ad = ResourceCache.getInstance().getAdInstance(unitId);
        }
        return ad;
    }

    private void scheduleCacheClear(final AdInstance3 instance) {
        if (instance.getUnitId().equals(primaryUnitId)) {
            if (FeatureFlags.getInstance().isPreloadEnabled()) {
                // Reload the primary unit shortly after it has been used
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ad.sdk.core.runtime.app.AppContext.getConfig().getAdState() != null) {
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

    public boolean canShowRewardedAd(String unitId) {
        if (ad.sdk.core.runtime.app.AppContext.getConfig().getAdsConfig() != null
                && ad.sdk.core.runtime.app.AppContext.getConfig().getAdsConfig().isEnabled()) {
            AdLogger.logAdsDisabled(unitId);
            return false;
        }

        if (!FeatureFlags.getInstance().isEnabled()) {
            AdLogger.logFeatureDisabled(unitId);
            return false;
        }

        if (!ad.sdk.core.runtime.app.config.AdUnitValidator.getInstance().isValid(unitId)) {
            AdLogger.logInvalidUnit(unitId);
            return false;
        }

        if (isCached(unitId)) {
            AdLogger.logAlreadyCached(unitId);
            return true;
        }

        if (ActivityUtils.isNetworkAvailable(ad.sdk.core.runtime.app.AppContext.getContext())) {
            AdLogger.logLoadStart(unitId);
        } else {
            AdLogger.logNoNetwork(unitId);
        }
        return false;
    }

    public void showAd(String unitId, final RewardAdCallback callback) {
        final AdInstance3 instance = findAdInstance(unitId);
        if (instance != null) {
            instance.bindUnit(unitId);
            instance.setAdListener(new AdListener2() {
                @Override
                public void onShown() {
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
                public void onRewarded() {
                    if (callback != null) {
                        callback.onAdRewarded(AdvertisingIdProvider.generateUuidSimple());
                    }
                }

                @Override
                public void onError(AdError2 error) {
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

    public boolean hasAd(String unitId) {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setSource(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        return prefetchAd(unitId, builder.build());
    }

    public boolean prefetchAd(String unitId, RequestOptions options) {
        if (!isAllowed(unitId, true)) {
            return false;
        }

        if (ResourceCache.getInstance().isReady(primaryUnitId)) {
            return false;
        }

        // Both the primary unit and the requested one are loaded
        boolean primaryStarted = ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, options);
        return ResourceCache.getInstance().loadWithDefaultCallback(unitId, options) || primaryStarted;
    }

    public void setUnitId(String unitId) {
        primaryUnitId = unitId;
    }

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
        ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, null);
        AdInstance3.Builder builder = new AdInstance3.Builder(ad.sdk.core.runtime.app.AppContext.getContext(), unitId);
        if (options == null) {
            RequestOptions.Builder optionsBuilder = new RequestOptions.Builder();
            optionsBuilder.setSource(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            options = optionsBuilder.build();
        }
        builder.setOptions(options);
        BaseAdLoader loader = builder.build();
        loader.setCallback(new LoadListener() {
            @Override
            public void onSuccess(String loadedUnitId, LoadedAd loadedAd) {
                if (AdManager.this.isCached(loadedUnitId)) {
                    if (callback != null) {
                        callback.onAdLoaded(loadedUnitId);
                    }
                } else if (callback != null) {
                    callback.onAdFailed(loadedUnitId);
                }
            }

            @Override
            public void onFailure(String failedUnitId) {
                if (callback != null) {
                    callback.onAdFailed(failedUnitId);
                }
            }
        });
        loader.load();
        return true;
    }

    public boolean requestLoadWithTimeout(String unitId, long timeout, AdLoadCallback callback) {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setTimeout(timeout);
        builder.setSource(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        return requestLoad(unitId, builder.build(), callback);
    }

    public void loadAndShow(String unitId, RequestOptions options, final RewardAdCallback callback) {
        if (ad.sdk.core.runtime.app.AppContext.getConfig().getAdsConfig() != null
                && ad.sdk.core.runtime.app.AppContext.getConfig().getAdsConfig().isEnabled()) {
            reportFeatureDisabled(unitId);
            if (callback != null) {
                callback.onAdUnavailable();
            }
            AdLogger.logAdsDisabled(unitId);
            return;
        }
        if (!FeatureFlags.getInstance().isEnabled()) {
            reportFeatureDisabled(unitId);
            if (callback != null) {
                callback.onAdUnavailable();
            }
            AdLogger.logFeatureDisabled(unitId);
            return;
        }
        if (!ad.sdk.core.runtime.app.config.AdUnitValidator.getInstance().isValid(unitId)) {
            reportNotGranted(unitId);
            if (callback != null) {
                callback.onAdUnavailable();
            }
            AdLogger.logInvalidUnit(unitId);
            return;
        }
        if (isCached(unitId)) {
            reportUnknownError(unitId);
            AdLogger.logAlreadyCached(unitId);
            showAd(unitId, callback);
            return;
        }
        if (!ActivityUtils.isNetworkAvailable(ad.sdk.core.runtime.app.AppContext.getContext())) {
            reportNoNetwork(unitId);
            if (callback != null) {
                callback.onAdUnavailable();
            }
            AdLogger.logNoNetwork(unitId);
            return;
        }
        AdLogger.logLoadStart(unitId);
        ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, null);
        AdInstance3.Builder builder = new AdInstance3.Builder(ad.sdk.core.runtime.app.AppContext.getContext(), unitId);
        if (options == null) {
            RequestOptions.Builder optionsBuilder = new RequestOptions.Builder();
            optionsBuilder.setSource(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            options = optionsBuilder.build();
        }
        builder.setOptions(options);
        BaseAdLoader loader = builder.build();
        loader.setCallback(new LoadListener() {
            @Override
            public void onSuccess(String loadedUnitId, LoadedAd loadedAd) {
                if (AdManager.this.isCached(loadedUnitId)) {
                    AdManager.this.showAd(loadedUnitId, callback);
                    return;
                }
                if (callback != null) {
                    callback.onAdUnavailable();
                }
            }

            @Override
            public void onFailure(String failedUnitId) {
                AdManager.this.showAd(failedUnitId, callback);
            }
        });
        loader.load();
    }

    public void loadAndShowWithTimeout(String unitId, long timeout, RewardAdCallback callback) {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setTimeout(timeout);
        builder.setSource(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        loadAndShow(unitId, builder.build(), callback);
    }

    public void loadAd(String unitId, RequestOptions options, final AdLoadCallback callback) {
        if (ad.sdk.core.runtime.app.AppContext.getConfig().getAdsConfig() != null
                && ad.sdk.core.runtime.app.AppContext.getConfig().getAdsConfig().isEnabled()) {
            reportFeatureDisabled(unitId);
            if (callback != null) {
                callback.onAdFailed(unitId);
            }
            AdLogger.logAdsDisabled(unitId);
            return;
        }
        if (!FeatureFlags.getInstance().isEnabled()) {
            reportFeatureDisabled(unitId);
            if (callback != null) {
                callback.onAdFailed(unitId);
            }
            AdLogger.logFeatureDisabled(unitId);
            return;
        }
        if (!ad.sdk.core.runtime.app.config.AdUnitValidator.getInstance().isValid(unitId)) {
            reportNotGranted(unitId);
            if (callback != null) {
                callback.onAdFailed(unitId);
            }
            AdLogger.logInvalidUnit(unitId);
            return;
        }
        if (isCached(unitId)) {
            reportUnknownError(unitId);
            AdLogger.logAlreadyCached(unitId);
            if (callback != null) {
                callback.onAdLoaded(unitId);
            }
            return;
        }
        if (!ActivityUtils.isNetworkAvailable(ad.sdk.core.runtime.app.AppContext.getContext())) {
            reportNoNetwork(unitId);
            if (callback != null) {
                callback.onAdFailed(unitId);
            }
            AdLogger.logNoNetwork(unitId);
            return;
        }
        AdLogger.logLoadStart(unitId);
        ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, null);
        AdInstance3.Builder builder = new AdInstance3.Builder(ad.sdk.core.runtime.app.AppContext.getContext(), unitId);
        if (options == null) {
            RequestOptions.Builder optionsBuilder = new RequestOptions.Builder();
            optionsBuilder.setSource(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
            options = optionsBuilder.build();
        }
        builder.setOptions(options);
        BaseAdLoader loader = builder.build();
        loader.setCallback(new LoadListener() {
            @Override
            public void onSuccess(String loadedUnitId, LoadedAd loadedAd) {
                if (AdManager.this.isCached(loadedUnitId)) {
                    if (callback != null) {
                        callback.onAdLoaded(loadedUnitId);
                    }
                } else if (callback != null) {
                    callback.onAdFailed(loadedUnitId);
                }
            }

            @Override
            public void onFailure(String failedUnitId) {
                if (callback != null) {
                    callback.onAdFailed(failedUnitId);
                }
            }
        });
        loader.load();
    }

    public boolean isAdReady(String unitId) {
        if (ad.sdk.core.runtime.app.AppContext.getConfig().getAdsConfig() != null
                && ad.sdk.core.runtime.app.AppContext.getConfig().getAdsConfig().isEnabled()) {
            return false;
        }
        if (!FeatureFlags.getInstance().isEnabled()) {
            return false;
        }
        if (!ad.sdk.core.runtime.app.config.AdUnitValidator.getInstance().isValid(unitId)) {
            return false;
        }
        return isCached(unitId);
    }

    public void loadAdWithTimeout(String unitId, long timeout, AdLoadCallback callback) {
        RequestOptions.Builder builder = new RequestOptions.Builder();
        builder.setTimeout(timeout);
        builder.setSource(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        loadAd(unitId, builder.build(), callback);
    }
}
