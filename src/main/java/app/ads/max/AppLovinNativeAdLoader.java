/*
 * Adapts the native wrapper to the AdAdapter contract. load checks for an ad unit id, optionally
 * records a placement and prepares the unit with MaxSdkInitializer. loadNativeAd then creates an
 * AppLovinNativeAd for the current activity, with a callback that fills ad info, reports the
 * result and hands the wrapper to loadListener. The loaded MaxAd is kept for the network getters,
 * and destroy clears it after destroying the wrapper.
 */
package app.ads.max;

import app.lifecycle.tracker.AppContext;
import ads.loader.base.AdAdapter;
import ads.loader.base.NativeAdBase;
import cache.decoder.ByteStringDecoder;

import android.app.Activity;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;

import java.util.Map;

/**
 * MAX 原生广告加载器
 */
public final class AppLovinNativeAdLoader extends AdAdapter {

    /**
     * Wrapper from the latest loadNativeAd call; destroy destroys it and sets it to null.
     */
    AppLovinNativeAd nativeAdAdapter;
    private MaxAd ad;
    private String adUnitId;


    static {
        ByteStringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    @Override
    public final String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public final String getSdkVersion() {
        return MaxSdkInitializer.getInstance().getAdPlatform();
    }

    @Override
    public final String getAdapterVersion() {
        return MaxSdkInitializer.getInstance().getMediationProvider();
    }

    @Override
    public final String getNetworkName() {
        if (null != ad) {
            return ad.getNetworkName();
        }
        return null;
    }

    @Override
    public final String getNetworkPlacement() {
        if (null != ad) {
            return ad.getNetworkPlacement();
        }
        return null;
    }

    @Override
    public final void load(final Map<String, Object> options) {
        // The local id is copied to the field only after it passes the empty check, so a failed
        // load keeps the earlier id.
        String adUnitId = "";
        if (options.containsKey(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object adUnitIdObj = options.get(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != adUnitIdObj) {
                adUnitId = adUnitIdObj.toString();
            }
        }

        // A missing, null or empty id ends the load with a failure and starts no SDK work.
        if (TextUtils.isEmpty(adUnitId)) {
            if (null != loadListener) {
                loadListener.onLoadFailed(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The placement is optional; when it is present, it is stored both in the inherited field
        // and in the ad info.
        if (options.containsKey(ByteStringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object idObj = options.get(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != idObj) {
                placement = (String) idObj;
                getAdInfo().setPlacement(placement);
            }
        }

        this.adUnitId = adUnitId;
        MaxSdkInitializer sdkInstance = MaxSdkInitializer.getInstance();
        sdkInstance.initializeForAdUnit(this.adUnitId);
        loadNativeAd(this.adUnitId);
    }


    private void loadNativeAd(final String adUnitId) {
        AppLovinNativeAd.NativeAdCallback callback = new AppLovinNativeAd.NativeAdCallback() {
            @Override
            public void onAdLoaded(NativeAdBase nativeAdAdapter, MaxAd ad) {
                AppLovinNativeAdLoader.this.ad = ad;
                // As in the banner adapter, precision type becomes 3 when the revenue precision
                // equals the decoded constant, else 0.
                getAdInfo().setRevenue(ad.getRevenue());
                getAdInfo().setPlatform(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
                getAdInfo().setPrecisionType(ByteStringDecoder.decode(new byte[]{}, new byte[]{})
                        .equals(ad.getRevenuePrecision()) ? 3 : 0);
                reportLoadResult(200, ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ad.getNetworkName(), ad.getNetworkPlacement());

                if (null != loadListener) {
                    // The wrapper is passed on so the caller can call renderAdView on it later.
                    loadListener.onLoaded(nativeAdAdapter);
                }
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                reportLoadFailure(errorCode, errorMsg);
                if (null != loadListener) {
                    loadListener.onLoadFailed(String.valueOf(errorCode), errorMsg);
                }
            }
        };

        Activity activity = AppContext.getInstance().getCurrentActivity();
        // MaxNativeAdLoader is built from an activity, so with none the load fails; at this point
        // activity is null, so the message is formatted with the first branch of the ternary.
        if (null == activity) {
            if (null != loadListener) {
                loadListener.onLoadFailed(ByteStringDecoder.decode(new byte[]{}, new byte[]{}),
                        String.format(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), activity == null ? ByteStringDecoder.decode(new byte[]{}, new byte[]{}) : activity.getClass().getName()));
            }
            return;
        }

        nativeAdAdapter = new AppLovinNativeAd(activity, callback, adUnitId);
        // onLoadStarted is called only after the wrapper's request has been issued.
        nativeAdAdapter.loadAd();
        onLoadStarted();
    }

    @Override
    public final void destroy() {
        // Destroying the wrapper also drops its callback, so a result arriving later does not
        // reach loadListener.
        if (null != nativeAdAdapter) {
            nativeAdAdapter.destroy();
            nativeAdAdapter = null;
        }
        ad = null;
    }

}
