/*
 * Loads a native-style AdMob ad through a NativeAdProvider and reports the result to
 * requestCallback. load reads a placement id and a boolean flag from the config, rejects an empty
 * adUnitId, starts the shared MobileAdsInitializer without waiting, and calls loadBanner.
 * loadBanner picks a context and builds a listener that passes the loaded BaseNativeAd or the
 * error code to requestCallback. It then starts the provider and keeps it in nativeAdProvider.
 */
package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import adsdk.mediation.sdk.core.ad.format.nativead.AdAdapter;
import app.ads.sdk.core.base.provider.nativeads.BaseNativeAd;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Objects;

public class AdMobBannerAd extends AdAdapter {
    private boolean isTestMode;
    private String placementId;
    private volatile NativeAdProvider nativeAdProvider;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void load(Map<String, Object> config) {
        // A null config or a missing key gives an empty placement id; a key mapped to null throws
        // NullPointerException from requireNonNull.
        String staticId = config != null && config.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{}))
                ? Objects.requireNonNull(config.get(StringDecryptor.decode(new byte[]{}, new byte[]{}))).toString() : "";
        if (config != null && config.containsKey(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
            // The value is cast to boolean, so it must be a Boolean or a ClassCastException
            // follows; when the key is absent isTestMode keeps its earlier value.
            this.isTestMode = (boolean) Objects.requireNonNull(config.get(StringDecryptor.decode(new byte[]{},
                    new byte[]{})));
        }

        if (TextUtils.isEmpty(adUnitId)) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The placement id is stored only after the adUnitId check passes.
        this.placementId = staticId;

        MobileAdsInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String reason) {

            }
        });
        loadBanner(adUnitId, placementId);
    }

    /**
     * Uses the current activity if there is one, else the app context; with neither it reports an
     * error and creates no provider.
     */
    private void loadBanner(final String adUnitId, String placementId) {
        Context activityCtx = AppContext.getInstance().getCurrentActivity();
        Context context = activityCtx == null ? AppContext.getContext() : activityCtx;
        if (context == null) {
            if (requestCallback != null) {
                requestCallback.onError(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        NativeAdProvider.NativeLoadListener listener = new NativeAdProvider.NativeLoadListener() {
            @Override
            public void onLoaded(BaseNativeAd data) {
                if (requestCallback != null) {
                    // Unlike the app-open adapter, success here hands the loaded ad object itself
                    // to the callback.
                    requestCallback.onSuccess(data);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (requestCallback != null) {
                    requestCallback.onError(String.valueOf(code), message);
                }
            }
        };
        // Each call replaces the previous provider held in the field.
        this.nativeAdProvider = new NativeAdProvider(context, placementId, adUnitId, listener);
        this.nativeAdProvider.setStartMuted2(this.isTestMode);
        this.nativeAdProvider.load(context);

    }

    @Override
    public void destroy() {
    }

    @Override
    public String getKey() {
        return MobileAdsInitializer.getInstance().getKey();
    }

    @Override
    public String getSdkVersion() {
        return MobileAdsInitializer.getInstance().getDefaultValue();
    }

    @Override
    public String getAdapterVersion() {
        return MobileAdsInitializer.getInstance().getVersion();
    }

}
