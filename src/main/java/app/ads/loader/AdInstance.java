/*
 * Creates one ad loader per ad unit: from a provider code it picks one of six adapter kinds
 * (interstitial, generic, rewarded, native, controller, splash) and a matching request object,
 * then loads and shows through that adapter. The code is either passed in as the builder's
 * placement id or looked up from adId through ConfigStore and ProviderRegistry. The constructors
 * build the adapter and copy RequestOptions values into the request extras. doLoad then checks the
 * remote switches, stamps a fresh slot id and hands the request to the adapter. A successful load
 * caches this instance in ResourceCache; show attaches event callbacks and shows on the current
 * activity, and release drops the adapter.
 */
package app.ads.loader;

import app.ads.core.mediation.base.ProviderRegistry;
import ad.sdk.loader.AdEventListener;
import ad.sdk.loader.AdListener2;
import ad.sdk.loader.AdProvider;
import app.ads.core.runtime.config.remote.Switches;
import app.config.ConfigStore;
import app.lifecycle.tracker.AppContext;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;
import app.ads.core.mediation.common.BasicAdRequest;
import ad.loader.AdController;
import app.ads.core.mediation.generic.GenericAdProvider;
import app.ads.core.mediation.generic.GenericAdRequest;
import ads.mediation.interstitial.InterstitialAdManager;
import ads.mediation.interstitial.InterstitialResponse;
import ads.nativead.bridge.NativeAdProvider;
import ad.loader.NativeAdRequest;
import ads.rewarded.RewardedRequestData;
import ads.rewarded.RewardedAdManager;
import adsdk.lib.ads.core.provider.SplashAdLoader;
import app.device.DeviceUtils;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public final class AdInstance extends BaseAdLoader<AdLoaderCallback, AdShowListener> {
    /**
     * Options copied into the request extras by createAdapter; when null, no extras are written
     * and stateKey is left as the base class set it.
     */
    private final RequestOptions config;
    /**
     * Provider code chosen for this instance; it stays null or empty when resolution fails, and
     * doLoad then reports an error.
     */
    private String placementType;

    /**
     * Adapter for the resolved provider code; null until createAdapter recognises the code, and
     * null again after release.
     */
    private AdProvider adapter;

    static {
        // Invoked once at class load; the result is discarded.
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    public static class Builder {
        private final String adUnitId;
        private RequestOptions request;
        private String placementId;

        /**
         * Starts with default RequestOptions built from an empty RequestOptions.Builder, so build
         * works even if setRequest is never called.
         */
        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
            this.request = new RequestOptions.Builder().build();
        }

        /**
         * Registers the context with the app-wide AppContext first, then sets the same defaults as
         * the one-argument constructor.
         */
        public Builder(Context context, String adUnitId) {
            AppContext.getInstance().initWithContext(context);
            this.adUnitId = adUnitId;
            this.request = new RequestOptions.Builder().build();
        }


        public Builder setPlacementId(String id) {
            this.placementId = id;
            return this;
        }

        /**
         * Passing null is allowed: createAdapter still assigns the adapter but returns false
         * before writing any extras.
         */
        public Builder setRequest(RequestOptions options) {
            this.request = options;
            return this;
        }

        /**
         * A null or empty placement id means the provider code is resolved from the ad unit id;
         * otherwise the given id is used directly as the provider code.
         */
        public AdInstance build() {
            if (TextUtils.isEmpty(placementId)) {
                return new AdInstance(adUnitId, request);
            } else {
                return new AdInstance(adUnitId, placementId, request);
            }
        }
    }

    @Override
    public final String getAdapterName() {
        // Falls back to a decoded default name while no adapter exists.
        return adapter != null ? adapter.getPlacement() : ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Only forwards the id to the adapter; adId itself is not changed, and the call has no effect
     * without an adapter.
     */
    @Override
    public final void setAdUnitId(String adUnitId) {
        if (adapter != null) {
            adapter.setPlacement(adUnitId);
        }
    }

    @Override
    public final AdInfo getResponseInfo() {
        // Returns null when no adapter was created or after release.
        if (adapter != null) return adapter.getParams();
        return null;
    }

    /**
     * Checks run in a fixed order: global ads switch, empty provider code, the switch for this ad
     * type, then adapter presence. Each failure reports through onLoadResult and returns before
     * the adapter is touched.
     */
    @Override
    public final void doLoad() {
        if (!Switches.getInstance().isAdsEnabled()) {
            onLoadResult(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }
        if (TextUtils.isEmpty(placementType)) {
            onLoadResult(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }
        String providerCode = placementType;
        int type = -1;
        // Maps the provider code to an adapter type index.
        switch (providerCode.hashCode()) {
            case -1880997073:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 2;
                }
                break;
            case -1842536857:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 3;
                }
                break;
            case -1234383123:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 1;
                }
                break;
            case -381804795:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 4;
                }
                break;
            case 2285:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 5;
                }
                break;
            case 69823676:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 0;
                }
                break;
            default:
                break;
        }
        // Each adapter type has its own remote switch, so one kind can be turned off while the
        // others keep loading.
        switch (type) {
            case 0:
                if (!Switches.getInstance().isInterstitialEnabled()) {
                    onLoadResult(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
                    return;
                }
                break;
            case 1:
                if (!Switches.getInstance().isGenericEnabled()) {
                    onLoadResult(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
                    return;
                }
                break;
            case 2:
                if (!Switches.getInstance().isRewardedEnabled()) {
                    onLoadResult(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
                    return;
                }
                break;
            case 3:
                if (!Switches.getInstance().isNativeEnabled()) {
                    onLoadResult(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
                    return;
                }
                break;
            case 4:
                if (!Switches.getInstance().isControllerEnabled()) {
                    onLoadResult(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
                    return;
                }
                break;
            case 5:
                if (!Switches.getInstance().isSplashEnabled()) {
                    onLoadResult(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
                    return;
                }
                break;
        }
        // Null here when the code was not recognised, resolution failed, or release ran.
        if (adapter == null) {
            onLoadResult(AdErrors.createFromKey(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})));
            return;
        }
        adapter.addResultListener(new AdListener2() {
            @Override
            public void onResult(ReportParams reportParams) {
                onLoadResult(reportParams);
            }

            @Override
            public void onAdLoaded() {
                // Caches this instance under adId before onLoaded fires, so the cached entry
                // exists by the time callers learn of the load.
                ResourceCache.getInstance().addToCache(adId, AdInstance.this);
                onLoaded();
            }
        });
        // A new slot id on every call gives each load attempt its own identifier on the shared
        // request object.
        adRequest.slotId = DeviceUtils.generateUuidSimple();
        // Hands over the request built in createAdapter, so the RequestOptions extras travel with
        // this load.
        adapter.setParams(adRequest);
    }

    @Override
    public final void release() {
        // Base cleanup runs first; clearing the adapter afterwards makes getResponseInfo return
        // null and later doLoad calls report an error.
        super.release();
        adapter = null;
    }

    public final void show() {
        try {
            Activity currentActivity = AppContext.getInstance().getCurrentActivity();
            if (currentActivity == null) {
                if (adListener != null) adListener.onAdShown();
                return;
            }
            if (adapter == null) {
                if (adListener != null) adListener.onAdShown();
                return;
            }
            // The listener is attached before adapter.show, so events raised while showing already
            // reach it.
            adapter.addListener(new AdEventListener() {
                @Override
                public void onAdStart(ReportContext reportContext) {
                }

                @Override
                public void onAdImpression(ReportContext reportContext) {
                    onClicked();
                }

                @Override
                public void onAdExpired(ReportContext reportContext) {
                    // An expired ad is marked released and reported to the listener as closed.
                    released = true;
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }

                @Override
                public void onAdClosed(ReportContext reportContext) {
                    destroy();
                }

                @Override
                public void onAdLoad(ReportContext reportContext) {
                    destroy();
                }

                @Override
                public void onAdReward(ReportContext reportContext) {
                    // Rewards are forwarded without a payload.
                    if (adListener != null) adListener.onRewarded(null);
                }

                @Override
                public void onAdError(ReportParams reportParams) {
                    released = true;
                    if (adListener != null) {
                        adListener.onAdShown();
                    }
                }
            });
            adapter.show(currentActivity);
        } catch (Exception e) {
        }
    }

    /**
     * stateKey comes from the options' kind, and the provider code is then resolved from adId.
     */
    private AdInstance(String adUnitId, RequestOptions config) {
        super(adUnitId);
        this.config = config;
        if (config != null) {
            stateKey = config.getKind();
        }
        resolveType();
    }

    /**
     * A non-empty code builds the adapter directly; an empty one falls back to the same lookup as
     * the other constructor.
     */
    private AdInstance(String adUnitId, String placementType, RequestOptions config) {
        super(adUnitId);
        this.placementType = placementType;
        this.config = config;
        if (config != null) {
            stateKey = config.getKind();
        }
        if (TextUtils.isEmpty(this.placementType)) {
            resolveType();
        } else {
            createAdapter(this.placementType);
        }
    }

    /**
     * Reads the first part of adId from ConfigStore and maps it to a provider code through
     * ProviderRegistry. If either result is empty it returns false, leaving placementType and
     * adapter unset; otherwise the looked-up code is stored and the adapter is built.
     */
    private boolean resolveType() {
        if (TextUtils.isEmpty(adId))
            ;
        String firstPart = ConfigStore.getInstance().getFirstPart(adId);
        if (TextUtils.isEmpty(firstPart)) {
            return false;
        }
        String lookup = ProviderRegistry.lookup(firstPart);
        if (TextUtils.isEmpty(lookup)) {
            return false;
        }
        this.placementType = lookup;
        return createAdapter(this.placementType);
    }

    /**
     * Returns true only when a request object exists and config is non-null. An unknown code
     * assigns neither adapter nor adRequest. With a null config the adapter is still created but
     * the extras stay empty.
     */
    private boolean createAdapter(String providerCode) {
        int type = -1;
        // Maps the provider code to an adapter type index.
        switch (providerCode.hashCode()) {
            case -1880997073:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 2;
                }
                break;
            case -1842536857:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 3;
                }
                break;
            case -1234383123:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 1;
                }
                break;
            case -381804795:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 4;
                }
                break;
            case 2285:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 5;
                }
                break;
            case 69823676:
                if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
                    type = 0;
                }
                break;
            default:
                break;
        }
        switch (type) {
            case 0:
                adapter = new InterstitialAdManager(adId);
                adRequest = new InterstitialResponse();
                break;
            case 1:
                adapter = new GenericAdProvider(adId);
                adRequest = new GenericAdRequest();
                break;
            case 2:
                adapter = new RewardedAdManager(adId);
                adRequest = new RewardedRequestData();
                break;
            case 3:
                adapter = new NativeAdProvider(adId);
                adRequest = new NativeAdRequest();
                break;
            case 4:
                // Controller and splash adapters both use the plain BasicAdRequest.
                adapter = new AdController(adId);
                adRequest = new BasicAdRequest();
                break;
            case 5:
                adapter = new SplashAdLoader(adId);
                adRequest = new BasicAdRequest();
                break;
        }
        if (adRequest == null || config == null) {
            return false;
        }
        // The enabled flag, kind and delay are always written. Name and tags are written only when
        // present, and one extra entry is added for a single specific provider code.
        adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), config.getEnabled());
        if (providerCode.equals(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}))) {
            adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}));
        }
        adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), config.getKind());
        adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), config.getDelayMillis());
        if (!TextUtils.isEmpty(config.getName())) {
            adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), config.getName());
        }
        // Null tags end early with true, which is the same result as the path that writes them.
        if (config.getTags() == null) {
            return true;
        }
        adRequest.extras.put(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}), config.getTags());
        return true;
    }
}
