/*
 * Loads a native feed ad for mediation through NativeAdLoader. load reads a unit id, ad content, a
 * test flag and custom data from the server extras, each independently so one bad value does not
 * stop the others, and fails at once when the unit id is empty. It then starts loadAd directly or,
 * if AdSdkInitializer is not ready, after starting it and waiting 200 ms. loadAd picks a Context
 * and creates a NativeAdLoader whose listener copies ad details into the shared ad info, reports
 * success or failure and forwards to loadListener.
 */
package ads.loader;

import app.ads.sdk.util.StringDecoder;
import app.lifecycle.tracker.AppContext;
import ads.mediation.sdk.loader.base.NativeAdBase;
import ads.mediation.sdk.loader.base.AdAdapter;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

/**
 * 信息流广告 Adapter
 */
public final class ExpressAdAdapter extends AdAdapter {

    private volatile NativeAdLoader adLoader;
    private volatile String placementId;
    /**
     * Holds the ad content string handed to NativeAdLoader by loadAd.
     */
    private volatile String token;
    private volatile boolean testMode;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void loadAd(String unitId, String adContent) {
        // The current context is preferred and the application context is the fallback; if both
        // are null the failure reaches loadListener without reportLoadStart or reportLoadFailed.
        Context ctx = AppContext.getInstance().getCurrentContext();
        if (ctx == null) {
            ctx = AppContext.getContext();
        }
        if (ctx == null) {
            if (loadListener != null) {
                loadListener.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        NativeAdLoader.NativeAdListener2 adListener2 = new NativeAdLoader.NativeAdListener2() {
            @Override
            public void onAdLoaded(NativeAdBase adapter) {
                // These reads go through the adLoader field, so it must already hold this loader
                // when the callback fires.
                getAdInfo().setNetwork(adLoader.adLoader.getAdTitle());
                getAdInfo().setEcpm(String.valueOf(adLoader.adLoader.getDurationSeconds()));
                getAdInfo().setCurrency(adLoader.adLoader.getAdLabel());
                // 上报：加载成功
                reportLoaded(200, StringDecoder.decode(new byte[]{}, new byte[]{}), adLoader.getCreativeId(), adLoader.getRequestId());

                if (loadListener != null) {
                    loadListener.onLoaded(adapter);
                }
            }

            @Override
            public void onAdFailed(int platformErrorCode, String platformErrorMessage) {
                // 上报：加载失败
                reportLoadFailed(platformErrorCode, platformErrorMessage);

                if (loadListener != null) {
                    loadListener.onLoadFailed(String.valueOf(platformErrorCode), platformErrorMessage);
                }
            }
        };

        // Assigned before initLoader issues the request, so onAdLoaded can read adLoader.adLoader
        // and the loader's ids.
        adLoader = new NativeAdLoader(ctx, adContent, unitId, adListener2);
        adLoader.setTestMode(testMode);
        adLoader.initLoader(ctx);

        // 上报：开始加载
        reportLoadStart();
    }

    @Override
    public void destroy() {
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
    public String getCreativeId() {
        try {
            return adLoader.getCreativeId();
        } catch (NullPointerException ignored) {
            // avoid npe
            return null;
        }
    }

    @Override
    public String getRequestId() {
        try {
            return adLoader.getRequestId();
        } catch (NullPointerException ignored) {
            // avoid npe
            return null;
        }
    }

    @Override
    public void load(Map<String, Object> serverExtra) {
        // Both default to "", so a missing key leaves the value empty, and requireNonNull turns a
        // present-but-null value into an exception that the catch absorbs.
        String unitId = "";
        String adContent = "";

        // 解析
        try {
            if (serverExtra.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                unitId = Objects.requireNonNull(serverExtra.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).toString();
            }
        } catch (Exception ignored) {
        }

        try {
            if (serverExtra.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adContent = Objects.requireNonNull(serverExtra.get(StringDecoder.decode(new byte[]{}, new byte[]{}))).toString();
            }
        } catch (Exception ignored) {
        }

        // A present key with a null value turns testMode on; a non-Boolean value throws
        // ClassCastException, which is caught, leaving testMode as it was from any previous load.
        try {
            if (serverExtra.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (serverExtra.get(StringDecoder.decode(new byte[]{}, new byte[]{})) == null) {
                    testMode = true;
                } else {
                    testMode = (boolean) Objects.requireNonNull(serverExtra.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        } catch (Exception ignored) {
        }

        // TextUtils.isEmpty treats both null and "" as empty; an empty adContent does not stop the
        // load.
        if (TextUtils.isEmpty(unitId)) {
            if (loadListener != null) {
                loadListener.onLoadFailed(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Unlike the reads above, this one is not wrapped in a try, so a non-String value throws
        // ClassCastException out of load.
        if (serverExtra.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object object = serverExtra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (object != null) {
                customData = (String) serverExtra.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdInfo().setCustomData(customData);
            }
        }

        // Kept in fields because the delayed runnable reads them when it runs, so a second load in
        // the 200 ms window makes the pending runnable use the newer values.
        this.placementId = unitId;
        this.token = adContent;

        AdSdkInitializer sdkInitializer = AdSdkInitializer.getInstance();
        // When already initialized the ad loads at once; otherwise initialize is started and
        // loadAd is posted 200 ms later without checking initialized again.
        if (sdkInitializer.initialized) {
            // 开始加载
            loadAd(placementId, token);
        } else {
            // 初始化
            sdkInitializer.initialize(AppContext.getContext(), null);
            // 稍微延迟加载
            AppContext.getInstance().postDelayed(() ->
                    // 开始加载
                    loadAd(placementId, token), 200);
        }
    }

    @Override
    public String getConfigKey() {
        return AdSdkInitializer.getInstance().getConfigKey();
    }
}
