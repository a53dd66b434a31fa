/*
 * Holds one MAX native ad from request through rendering. The constructor creates a
 * MaxNativeAdLoader for the given placement, and loadAd attaches the revenue and load listeners
 * and starts the request. Load results go to the NativeAdCallback supplied by the owner, and the
 * loaded MaxAd is kept in nativeAd. Later, renderAdView binds that ad into a MaxNativeAdView built
 * from the caller's layout ids. A failed load and destroy both tear down the loader and leave
 * nativeAdLoader null.
 */
package app.ads.max;

import app.lifecycle.tracker.AppContext;
import ads.loader.base.LoadOptionsBase;
import ads.loader.base.NativeAdBase;
import app.device.ViewImageScaler;
import cache.decoder.ByteStringDecoder;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.lang.reflect.Field;

/**
 * MAX 原生广告加载器
 */
public final class AppLovinNativeAd extends NativeAdBase {


    static {
        // Runs one decode call when the class is initialized and discards the result.
        ByteStringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    private MaxNativeAdLoader nativeAdLoader;
    private NativeAdCallback callback;
    private MaxAd nativeAd;
    private MaxNativeAdView nativeAdView;


    /**
     * Kept as a field so loadAd can attach it and destroy can drop it.
     */
    private MaxNativeAdListener nativeAdListener = new MaxNativeAdListener() {
        @Override
        public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
            // Stored before the callback runs, so a render started from the callback can already
            // find the ad.
            nativeAd = maxAd;
            if (null != callback) {
                callback.onAdLoaded(AppLovinNativeAd.this, maxAd);
            }
        }

        @Override
        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
            if (null != callback) {
                callback.onAdLoadFailed(error.getCode(), error.getMessage());
            }
            // The loader is torn down after a failure, so nativeAdLoader is null afterwards.
            destroyLoader();
        }

        @Override
        public void onNativeAdClicked(MaxAd ad) {
            super.onNativeAdClicked(ad);
            // After the default handling, notifyClicked reports the click through the base class.
            notifyClicked();
        }
    };

    public AppLovinNativeAd(Activity activity, NativeAdCallback nativeAdCallback, String adPlacement) {
        this.callback = nativeAdCallback;
        // The loader is created here, but no request is sent until loadAd.
        nativeAdLoader = new MaxNativeAdLoader(adPlacement, activity);
    }

    private void destroyLoader() {
        if (null != nativeAdLoader) {
            nativeAdLoader.setNativeAdListener(null);
            nativeAdLoader.setRevenueListener(null);
            nativeAdLoader.destroy();
            nativeAdLoader = null;
        }
    }

    @Override
    public final ViewGroup renderAdView(LoadOptionsBase option) {
        Context context = AppContext.getContext();
        if (null == context) {
            // Without a context nothing is bound and the caller gets null.
            return null;
        }

        final MaxNativeAdViewBinder.Builder adViewBinderBuilder = new MaxNativeAdViewBinder.Builder(option.rootView)
                .setTitleTextViewId(option.titleId)
                .setBodyTextViewId(option.bodyId)
                .setAdvertiserTextViewId(option.advertiserId)
                .setIconImageViewId(option.iconId)
                .setMediaContentViewGroupId(option.mediaContentId)
                .setOptionsContentViewGroupId(option.optionsContentId)
                .setCallToActionButtonId(option.callToActionId);

        // A builder field named by a decoded string is set to option.mediaLayoutId through
        // reflection; any failure, such as the field not existing, is swallowed and the binder is
        // built without it.
        try {
            Class<?> builderClazz = MaxNativeAdViewBinder.Builder.class;
            Field mediaLayoutIdField = builderClazz.getDeclaredField(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            mediaLayoutIdField.setAccessible(true);
            mediaLayoutIdField.setInt(adViewBinderBuilder, option.mediaLayoutId);
        } catch (Exception e) {
        }
        option.rootView.setTag(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        // An Android view can have only one parent, so rootView is detached from its current one
        // before it is bound.
        ViewGroup parent = (ViewGroup) option.rootView.getParent();
        if (null != parent) {
            parent.removeView(option.rootView);
        }
        MaxNativeAdViewBinder maxNativeAdViewBinder = adViewBinderBuilder.build();
        // Errors from creating or rendering the view are swallowed; if the constructor throws,
        // nativeAdView keeps its earlier value, which is null on a first render.
        try {
            nativeAdView = new MaxNativeAdView(maxNativeAdViewBinder, context);
            nativeAdLoader.render(nativeAdView, nativeAd);
            ViewImageScaler.scaleImagesIn(nativeAdView.getMediaContentViewGroup());
        } catch (Exception e) {
        }
        if (null != nativeAdView) {
            // The native view and rootView's new parent are both tagged, and the native view is
            // detached from any parent so the caller can add it.
            nativeAdView.setTag(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            ((ViewGroup) option.rootView.getParent()).setTag(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            ViewParent nativeParent = nativeAdView.getParent();
            if (null != nativeParent) {
                ((ViewGroup) nativeParent).removeView(nativeAdView);
            }
            return nativeAdView;
        }

        return null;
    }

    @Override
    public final void destroy() {
        // The loader is torn down, the view is recycled and emptied, and the listener and callback
        // are dropped so no later result reaches the owner.
        destroyLoader();
        if (null != nativeAdView) {
            nativeAdView.recycle();
            nativeAdView.removeAllViews();
            nativeAdView = null;
        }

        nativeAdListener = null;
        callback = null;
    }

    public final void loadAd() {
        // The revenue listener is attached before the request starts; each paid event is tracked
        // with this ad's info and then reported through notifyRevenuePaid.
        nativeAdLoader.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                AdRevenueTracker.getInstance().trackRevenue(getAdInfo(), ad);
                notifyRevenuePaid();
            }
        });
        nativeAdLoader.setNativeAdListener(nativeAdListener);
        nativeAdLoader.loadAd();
    }

    /**
     * Implemented by the owner to receive the load outcome, with the wrapper itself passed on
     * success.
     */
    protected interface NativeAdCallback {
        void onAdLoaded(NativeAdBase nativeAdLoader, MaxAd nativeAd);

        void onAdLoadFailed(int errorCode, String errorMsg);
    }
}
