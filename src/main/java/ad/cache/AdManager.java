package ad.cache;

import ad.platform.common.util.ActivityUtils;
import ads.loader.ByteArrayStrings;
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
import app.ads.loader.ResourceCache;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdManager extends FeatureGuard {

    private static volatile AdManager instance;
    private final Map<String, AdInstance2> loaders = new HashMap<>();
    private final Map<String, Class<? extends AdViewContainer>> adViewClasses = new HashMap<>();
    public static String placeholderKey;


    static {
        ByteArrayStrings.ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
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
        return instance;
    }

    public void showAd(String tag, AdTargeting targeting, ImageLoadOptions options, AdCallback callback) {
        if (AppContext.getAppInfo().getPolicy() != null
                && AppContext.getAppInfo().getPolicy().isRestricted()) {
            reportPolicyBlocked(tag);
            if (callback != null) {
                callback.onFailed();
            }
            AdLogger.logPolicyBlocked(tag);
            return;
        }

        if (!FeatureSwitch.getInstance().isEnabled()) {
            reportFeatureDisabled(tag);
            if (callback != null) {
                callback.onFailed();
            }
            AdLogger.logFeatureDisabled(tag);
            return;
        }

        if (!AdUnitValidator.getInstance().isValid(tag)) {
            reportNotGranted(tag);
            if (callback != null) {
                callback.onFailed();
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
                callback.onFailed();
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
                    callback.onFailed();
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
                callback.onError(tag);
            }
            return false;
        }
        if (hasCachedAd(tag)) {
            reportUnknownError(tag);
            if (callback != null) {
                callback.onLoaded(tag);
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
                        callback.onLoaded(tag);
                    } else {
                        callback.onError(tag);
                    }
                }
            }

            @Override
            public void onError(String unitId) {
                if (callback != null) {
                    callback.onLoaded(tag);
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
        String mac = ByteArrayStrings.ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
        String dgA = Digests.digest(AdUnitValidator.getInstance().lookup(platform));
        return mac.equals(dgA);
    }

    public Class<? extends AdViewContainer> getAdViewClass(String tag) {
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
                callback.onFailed();
            }
            return null;
        }
        loader.setTag(tag);
        String instanceKey = IdGenerator.generateUuidSimple();
        loader.setInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdFailed() {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onAdLoaded() {
                if (callback != null) {
                    callback.onLoaded(instanceKey);
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onClicked();
                }
            }
        });
        loader.setLoadOptions(options);
        loaders.put(instanceKey, loader);
        return instanceKey;
    }


    public void registerAdViewClass(Class<? extends AdViewContainer> cls, String... tags) {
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
            reportPolicyBlocked(tag);
            if (callback != null) {
                callback.onError(tag);
            }
            AdLogger.logPolicyBlocked(tag);
            return;
        }

        if (!FeatureSwitch.getInstance().isEnabled()) {
            reportFeatureDisabled(tag);
            if (callback != null) {
                callback.onError(tag);
            }
            AdLogger.logFeatureDisabled(tag);
            return;
        }

        if (!AdUnitValidator.getInstance().isValid(tag)) {
            reportNotGranted(tag);
            if (callback != null) {
                callback.onError(tag);
            }
            AdLogger.logNotGranted(tag);
            return;
        }

        if (hasCachedAd(tag)) {
            reportUnknownError(tag);
            AdLogger.logReady(tag);
            if (callback != null) {
                callback.onLoaded(tag);
            }
            return;
        }

        if (!ActivityUtils.isNetworkAvailable(AppContext.getContext())) {
            reportNoNetwork(tag);
            if (callback != null) {
                callback.onError(tag);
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
                        callback.onLoaded(tag);
                    } else {
                        callback.onError(tag);
                    }
                }
            }

            @Override
            public void onError(String unitId) {
                if (callback != null) {
                    callback.onLoaded(tag);
                }
            }
        });
        loader.load();
    }
}
