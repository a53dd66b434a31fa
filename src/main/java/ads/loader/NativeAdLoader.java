/*
 * Wraps a NativeLoader so it fits NativeAdBase and reports to a NativeAdListener2. Callers
 * construct it and then call initLoader, which creates the NativeLoader, registers load callbacks
 * and requests the ad. The ad counts as loaded only when an ad holder with a view implementation
 * can be created. renderView later detaches the caller's root view, binds the caller's views by
 * id, renders through that holder and relays view events to the NativeAdBase notifications, while
 * destroy clears the listener so later callbacks are dropped.
 */
package ads.loader;

import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.nativead.ViewBinder;
import ads.mediation.sdk.loader.base.LoadOptionsBase;
import ads.mediation.sdk.loader.base.NativeAdBase;
import ads.loader.core.report.AdErrors;
import renbezo.sdk.core.nativead.NativeAdView2;
import renbezo.sdk.core.nativead.NativeLoadListener;
import renbezo.sdk.core.nativead.NativeLoader;
import renbezo.sdk.core.nativead.NativeViewListener;
import app.ads.sdk.util.StringDecoder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class NativeAdLoader extends NativeAdBase {

    volatile String placementId;
    private volatile NativeAdView2 nativeView;
    /**
     * Cleared by destroy; every callback checks it for null, so events after destroy go nowhere.
     */
    volatile NativeAdListener2 listener;
    /**
     * Public so ExpressAdAdapter can read title, duration and label from it directly; null until
     * initLoader runs.
     */
    public volatile NativeLoader adLoader;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The Context argument is not stored or used here.
     */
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

    /**
     * The creative id is the ad state's string form; null is returned only while adLoader has not
     * been created.
     */
    public final String getCreativeId() {
        try {
            return String.valueOf(adLoader.getAdState());
        } catch (NullPointerException ignored) {
            // avoid app crash
            return null;
        }
    }

    @Override
    public final void destroy() {
        this.listener = null;
        // Only the rendered view is released; adLoader stays referenced.
        if (nativeView != null) {
            nativeView.destroy();
            nativeView = null;
        }
    }

    /**
     * Must run after construction; calling it again replaces adLoader and issues another request.
     */
    public final void initLoader(Context context) {
        adLoader = new NativeLoader(placementId);
        adLoader.setLoadedListener(new NativeLoadListener() {

            @Override
            public void onAdError(AdError2 adError) {
                if (listener != null) {
                    // Same fallback as the banner path: a non-numeric getAdUnitId leaves -200, "7"
                    // gives 7.
                    int errorCode = -200;
                    try {
                        errorCode = Integer.parseInt(adError.getAdUnitId());
                    } catch (NumberFormatException ignored) {
                    }
                    listener.onAdFailed(errorCode, adError.getAdKey());
                }
            }

            @Override
            public void onNativeAdLoaded() {
                // 广告视图及其数据都就绪才算加载成功
                if ((adLoader.createAdHolder() != null) && (adLoader.createAdHolder().adViewImpl != null)) {
                    if (listener != null) {
                        listener.onAdLoaded(NativeAdLoader.this);
                    }
                } else if (listener != null) {
                    listener.onAdFailed(Integer.valueOf(StringDecoder.decode(new byte[]{}, new byte[]{})), AdErrors.create(StringDecoder.decode(new byte[]{}, new byte[]{})).getDeviceId());
                }
            }
        });
        adLoader.requestAd();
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

            // Stored so destroy can release it; if an exception occurs before this line,
            // nativeView keeps its previous value.
            nativeView = adLoader.createAdHolder();

            nativeView.setViewListener(new NativeViewListener() {

                @Override
                public void onImpression(View adView) {
                    notifyImpression();
                }

                @Override
                public void onClick(View adView) {
                    // Revenue is reported on every click, before notifyClicked.
                    AdRevenueReporter.getInstance().reportRevenue(getAdInfo());
                    notifyClicked();
                }

                @Override
                public void onHidden(View adView) {
                    notifyClosed();
                }


                @Override
                public void onViewShown(View adView) {
                    // Shown events are forwarded as notifyLeftApplication, and view-level errors
                    // below are ignored.
                    notifyLeftApplication();
                }

                @Override
                public void onAdError(AdError2 adError) {
                }
            });

            // Every id comes from a view in adOption, so any null view throws
            // NullPointerException, which the catch below turns into a null result.
            ViewBinder.Builder builder = new ViewBinder.Builder(adOption.rootView);
            builder.setMainView(adOption.rootView);
            builder.setTitleId(adOption.titleView.getId());
            builder.setBodyId(adOption.descriptionView.getId());
            builder.setMediaId(adOption.iconView.getId());
            builder.setRatingId(adOption.mediaView.getId());
            builder.setIconId(adOption.callToActionView.getId());
            builder.setPriceId(adOption.adLogoView.getId());
            builder.setStoreId(adOption.sourceView.getId());
            ViewBinder options = builder.build();

            // 开始渲染
            contentView = nativeView.renderView(adOption.rootView, options);
        } catch (Exception ignored) {
        }
        // Null whenever rendering threw, for example when createAdHolder returned null or a bound
        // view was missing.
        return contentView;
    }

    /**
     * Implemented by ExpressAdAdapter; onAdLoaded receives this NativeAdLoader as the adapter.
     */
    protected interface NativeAdListener2 {

        void onAdLoaded(NativeAdBase adapter);

        void onAdFailed(int platformErrorCode, String platformErrorMessage);
    }
}
