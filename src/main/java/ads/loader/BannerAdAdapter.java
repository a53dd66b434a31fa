/*
 * Adapts a banner network to the BannerAdBase mediation contract. load reads a placement id from
 * the server extras and makes sure AdSdkInitializer is ready, starting it and retrying 200 ms
 * later if it is not. loadBanner then builds a BannerRequest and a BannerLoader whose callbacks
 * fill the shared ad info, report the outcome and store the delivered banner View. The loader and
 * bannerView fields are shared by those callbacks, destroy and the getters, which return null or
 * do nothing until a load has produced them.
 */
package ads.loader;

import ads.banner.bridge.BannerEventListener;
import ads.banner.bridge.BannerListener;
import ads.banner.bridge.BannerLoader;
import ads.banner.bridge.BannerRequest;
import ads.mediation.sdk.common.AdKeys;
import sdk.core.runtime.base.module.AdError2;
import ads.mediation.sdk.loader.base.BannerAdBase;
import app.ads.sdk.util.StringDecoder;
import app.lifecycle.tracker.AppContext;

import android.view.View;

import java.util.Map;

public final class BannerAdAdapter extends BannerAdBase {

    /**
     * Assigned in load before loadBanner passes it to the BannerLoader constructor, including when
     * loadBanner runs from the delayed runnable.
     */
    private volatile String placementId;
    private volatile BannerLoader loader;
    private volatile View bannerView;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void loadBanner(Map<String, Object> serverExtra) {
        BannerRequest config = new BannerRequest();
        // Only a present, non-null value under this key is forwarded, as its toString, under
        // AdKeys.SERVER_EXTRA; an absent or null value leaves the request params untouched.
        if (serverExtra.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object object = serverExtra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (object != null) {
                config.params.put(AdKeys.SERVER_EXTRA, object.toString());
            }
        }

        // Each call replaces any earlier loader, so the getters and destroy always act on the most
        // recent load.
        loader = new BannerLoader(placementId);
        loader.setLoadListener(new BannerListener() {
            @Override
            public void onViewReady(View adView) {
                // Any exception while filling ad info or reporting is swallowed, so the view is
                // still stored and onLoaded still fires.
                try {
                    getAdInfo().setCurrency(loader.getAdSource());
                    getAdInfo().setEcpm(String.valueOf(loader.getDuration()));
                    getAdInfo().setNetwork(loader.getNetworkName());
                    reportLoaded(200, StringDecoder.decode(new byte[]{}, new byte[]{}), loader.getCreativeId(), getRequestId());
                } catch (Exception ignored) {
                }
                bannerView = adView;
                if (loadListener != null) {
                    // onLoaded receives null; the banner itself is fetched afterwards through
                    // getBannerView.
                    loadListener.onLoaded(null);
                }

                // The event listener is attached only once a view has arrived, so revenue
                // reporting and onShown happen only for banners that actually loaded.
                loader.setEventListener(new BannerEventListener() {
                    @Override
                    public void onBannerReady() {
                        // 上报：收益
                        AdRevenueReporter.getInstance().reportRevenue(getAdInfo());

                        if (showListener != null) {
                            showListener.onShown();
                        }
                    }

                    @Override
                    public void onBannerClosed() {

                    }

                    @Override
                    public void onBannerClick() {

                    }
                });
            }

            @Override
            public void onError(AdError2 adError) {
                // -200 is kept when getAdUnitId is not an integer: "abc" yields -200 and "5"
                // yields 5, while loadListener still receives the raw string via String.valueOf.
                int errorCode = -200;
                try {
                    errorCode = Integer.parseInt(adError.getAdUnitId());
                } catch (NumberFormatException ignored) {
                }
                reportLoadFailed(errorCode, adError.getAdKey());
                if (loadListener != null) {
                    loadListener.onLoadFailed(String.valueOf(adError.getAdUnitId()), adError.getAdKey());
                }
            }
        });
        // The request is issued before reportLoadStart.
        loader.load(config);

        // 上报：开始加载
        reportLoadStart();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void destroy() {
        // bannerView is the guard: if no view was ever delivered, the loader is left attached and
        // is not destroyed.
        if (bannerView != null) {
            loader.setLoadListener(null);
            loader.setEventListener(null);
            loader.destroy();
            bannerView = null;
        }
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String getSdkVersion() {
        return AdSdkInitializer.getInstance().getPlatformName();
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public void load(Map<String, Object> serverExtra) {
        if (serverExtra.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The cast means a non-String value throws ClassCastException out of load before any
            // loading starts.
            this.placementId = (String) serverExtra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));

            AdSdkInitializer sdkInitializer = AdSdkInitializer.getInstance();
            // When already initialized the banner loads at once; otherwise initialize is started
            // and loadBanner is posted to run 200 ms later without checking initialized again.
            if (sdkInitializer.initialized) {
                // 开始加载
                loadBanner(serverExtra);
            } else {
                // 初始化
                sdkInitializer.initialize(AppContext.getContext(), null);
                // 稍微延迟加载
                AppContext.getInstance().postDelayed(() ->
                        // 开始加载
                        loadBanner(serverExtra), 200);
            }
        }
        else {
            // This path reports nothing through reportLoadFailed; only loadListener learns of the
            // missing key.
            if (loadListener != null) {
                loadListener.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public String getCreativeId() {
        try {
            // Before loadBanner has created loader, the NullPointerException is caught and null is
            // returned.
            return loader.getCreativeId();
        } catch (NullPointerException ignored) {
            // avoid npe
            return null;
        }
    }

    @Override
    public String getRequestId() {
        try {
            // The request id is the banner state's string form, so a null state gives the text
            // "null"; only a missing loader gives null.
            return String.valueOf(loader.getBannerState());
        } catch (NullPointerException ignored) {
            // avoid npe
            return null;
        }
    }

    @Override
    public String getConfigKey() {
        return AdSdkInitializer.getInstance().getConfigKey();
    }
}
