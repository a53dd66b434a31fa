package ad.cache;

import app.ads.loader.AdError2;
import app.ads.loader.AdInstance3;
import app.ads.loader.AdListener2;
import app.ads.loader.AdLogger;
import app.ads.loader.BaseAdLoader;
import ad.sdk.cache.loader.LoadListener;
import app.ads.loader.LoadedAd;
import app.ads.loader.RequestOptions;
import app.ads.loader.ResourceCache;
import ad.sdk.core.runtime.app.AppContext;
import ad.sdk.core.runtime.app.config.AdUnitValidator;
import ad.sdk.core.runtime.app.config.FeatureFlags;
import ad.sdk.core.runtime.app.device.AdvertisingIdProvider;
import cache.decoder.alt.ByteStringDecoderAlt;
import ad.utils.android.device.ActivityUtils;

import android.os.Handler;
import android.text.TextUtils;

public class AdManager extends FeatureGuard {

    static {
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    private static volatile AdManager instance;

    // Unit that is checked, loaded and shown before the requested one
    private String primaryUnitId;

    private AdManager() {
    }

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }

        ParamsBuilder.refreshIfDue();
        return instance;
    }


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

    public boolean canShowAd(String unitId) {
        if (AppContext.getConfig().getAdsConfig() != null
                && AppContext.getConfig().getAdsConfig().isEnabled()) {
            AdLogger.logAdsDisabled(unitId);
            return false;
        }

        if (!FeatureFlags.getInstance().isEnabled()) {
            AdLogger.logFeatureDisabled(unitId);
            return false;
        }

        if (!AdUnitValidator.getInstance().isValid(unitId)) {
            AdLogger.logInvalidUnit(unitId);
            return false;
        }

        if (isCached(unitId)) {
            AdLogger.logAlreadyCached(unitId);
            return true;
        }

        if (ActivityUtils.hasNetwork(AppContext.getContext())) {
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
        if (canShowAd(unitId)) {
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
        if (!canRequest(unitId, true)) {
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
        if (!canRequest(unitId, true)) {
            if (callback != null) {
                callback.onLoadFailed(unitId);
            }
            return false;
        }
        if (isCached(primaryUnitId)) {
            reportUnknownError(unitId);
            if (callback != null) {
                callback.onLoaded(unitId);
            }
            return false;
        }
        ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, null);
        AdInstance3.Builder builder = new AdInstance3.Builder(AppContext.getContext(), unitId);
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
                        callback.onLoaded(loadedUnitId);
                    }
                } else if (callback != null) {
                    callback.onLoadFailed(loadedUnitId);
                }
            }

            @Override
            public void onFailure(String failedUnitId) {
                if (callback != null) {
                    callback.onLoaded(failedUnitId);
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
        if (AppContext.getConfig().getAdsConfig() != null
                && AppContext.getConfig().getAdsConfig().isEnabled()) {
            reportAdsDisabled(unitId);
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
        if (!AdUnitValidator.getInstance().isValid(unitId)) {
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
        if (!ActivityUtils.hasNetwork(AppContext.getContext())) {
            reportNoNetwork(unitId);
            if (callback != null) {
                callback.onAdUnavailable();
            }
            AdLogger.logNoNetwork(unitId);
            return;
        }
        AdLogger.logLoadStart(unitId);
        ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, null);
        AdInstance3.Builder builder = new AdInstance3.Builder(AppContext.getContext(), unitId);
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
        if (AppContext.getConfig().getAdsConfig() != null
                && AppContext.getConfig().getAdsConfig().isEnabled()) {
            reportAdsDisabled(unitId);
            if (callback != null) {
                callback.onLoadFailed(unitId);
            }
            AdLogger.logAdsDisabled(unitId);
            return;
        }
        if (!FeatureFlags.getInstance().isEnabled()) {
            reportFeatureDisabled(unitId);
            if (callback != null) {
                callback.onLoadFailed(unitId);
            }
            AdLogger.logFeatureDisabled(unitId);
            return;
        }
        if (!AdUnitValidator.getInstance().isValid(unitId)) {
            reportNotGranted(unitId);
            if (callback != null) {
                callback.onLoadFailed(unitId);
            }
            AdLogger.logInvalidUnit(unitId);
            return;
        }
        if (isCached(unitId)) {
            reportUnknownError(unitId);
            AdLogger.logAlreadyCached(unitId);
            if (callback != null) {
                callback.onLoaded(unitId);
            }
            return;
        }
        if (!ActivityUtils.hasNetwork(AppContext.getContext())) {
            reportNoNetwork(unitId);
            if (callback != null) {
                callback.onLoadFailed(unitId);
            }
            AdLogger.logNoNetwork(unitId);
            return;
        }
        AdLogger.logLoadStart(unitId);
        ResourceCache.getInstance().loadWithDefaultCallback(primaryUnitId, null);
        AdInstance3.Builder builder = new AdInstance3.Builder(AppContext.getContext(), unitId);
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
                        callback.onLoaded(loadedUnitId);
                    }
                } else if (callback != null) {
                    callback.onLoadFailed(loadedUnitId);
                }
            }

            @Override
            public void onFailure(String failedUnitId) {
                if (callback != null) {
                    callback.onLoaded(failedUnitId);
                }
            }
        });
        loader.load();
    }

    public boolean isAdReady(String unitId) {
        if (AppContext.getConfig().getAdsConfig() != null
                && AppContext.getConfig().getAdsConfig().isEnabled()) {
            return false;
        }
        if (!FeatureFlags.getInstance().isEnabled()) {
            return false;
        }
        if (!AdUnitValidator.getInstance().isValid(unitId)) {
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
