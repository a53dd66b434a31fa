package ads.loader;

import ads.mediation.sdk.common.model.AdError;
import ads.mediation.sdk.common.model.render.binder.ViewBinder;
import ads.mediation.sdk.loader.base.LoadOptionsBase;
import ads.mediation.sdk.loader.base.NativeAdBase;
import ads.loader.core.report.AdErrors;
import ads.mediation.sdk.nativeads.NativeAdView2;
import ads.mediation.sdk.nativeads.NativeLoadListener;
import ads.mediation.sdk.nativeads.NativeLoader;
import ads.mediation.sdk.nativeads.NativeViewListener;
import app.ads.sdk.util.StringDecoder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class NativeAdLoader extends NativeAdBase {

    volatile String placementId;
    private volatile NativeAdView2 nativeView;
    volatile NativeAdListener2 listener;
    public volatile NativeLoader adLoader;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public NativeAdLoader(Context context, String placementId, NativeAdListener2 listener) {
        this.listener = listener;
        this.placementId = placementId;
    }

    public NativeAdLoader(Context context, String sdkKey, String placementId, NativeAdListener2 listener) {
        this(context, placementId, listener);
    }

    /**
     * 设置测试模式
     */
    public final void setTestMode(boolean testMode) {
    }

    public final String getRequestId() {
        try {
            return adLoader.getRequestId();
        } catch (NullPointerException ignored) {
            // avoid app crash
            return null;
        }
    }

    public final String getCreativeId() {
        try {
            return adLoader.getCreativeId();
        } catch (NullPointerException ignored) {
            // avoid app crash
            return null;
        }
    }

    @Override
    public final void destroy() {
        this.listener = null;
        if (nativeView != null) {
            nativeView.destroy();
            nativeView = null;
        }
    }

    public final void initLoader(Context context) {
        adLoader = new NativeLoader(placementId);
        adLoader.setLoadListener(new NativeLoadListener() {

            @Override
            public void onAdFailed(AdError adError) {
                if (listener != null) {
                    int errorCode = -200;
                    try {
                        errorCode = Integer.parseInt(adError.getCode());
                    } catch (NumberFormatException ignored) {
                    }
                    listener.onAdFailed(errorCode, adError.getMessage());
                }
            }

            @Override
            public void onNativeAdLoaded() {
                // 广告视图及其数据都就绪才算加载成功
                if ((adLoader.getNativeAdView() != null) && (adLoader.getNativeAdView().adData != null)) {
                    if (listener != null) {
                        listener.onAdLoaded(NativeAdLoader.this);
                    }
                } else if (listener != null) {
                    listener.onAdFailed(Integer.valueOf(StringDecoder.decode(new byte[]{}, new byte[]{})), AdErrors.create(StringDecoder.decode(new byte[]{}, new byte[]{})).getDeviceId());
                }
            }
        });
        adLoader.load();
    }

    @Override
    public View renderView(LoadOptionsBase adOption) {
        View contentView = null;
        try {
            // 免得 view 有 parent，添加会抛异常
            ViewGroup parent = (ViewGroup) adOption.rootView.getParent();
            if (parent != null) {
                parent.removeView(adOption.rootView);
            }

            nativeView = adLoader.getNativeAdView();

            nativeView.setViewListener(new NativeViewListener() {

                @Override
                public void onAdImpression(View adView) {
                    notifyImpression();
                }

                @Override
                public void onAdClicked(View adView) {
                    AdRevenueReporter.getInstance().reportRevenue(getAdInfo());
                    notifyClicked();
                }

                @Override
                public void onAdClosed(View adView) {
                    notifyClosed();
                }


                @Override
                public void onAdLeftApplication(View adView) {
                    notifyLeftApplication();
                }

                @Override
                public void onAdRenderFailed(AdError adError) {
                }
            });

            ViewBinder.Builder builder = new ViewBinder.Builder(adOption.context);
            builder.setRootView(adOption.rootView);
            builder.setTitleView(adOption.titleView);
            builder.setDescriptionView(adOption.descriptionView);
            builder.setIconView(adOption.iconView);
            builder.setMediaView(adOption.mediaView);
            builder.setCallToActionView(adOption.callToActionView);
            builder.setAdLogoView(adOption.adLogoView);
            builder.setSourceView(adOption.sourceView);
            ViewBinder options = builder.build();

            // 开始渲染
            contentView = nativeView.render(adOption.context, options);
        } catch (Exception ignored) {
        }
        return contentView;
    }

    protected interface NativeAdListener2 {

        void onAdLoaded(NativeAdBase adapter);

        void onAdFailed(int platformErrorCode, String platformErrorMessage);
    }
}
