/*
 * Wraps one Mintegral native ad request behind AbstractAdView. setIds stores the two ids, and
 * loadAd builds an MBNativeHandler from them, attaches its listeners and starts the request. When
 * the request succeeds, the first Campaign returned is kept and the LoadCallback is told.
 * createView depends on that Campaign: it binds the ViewBinder's views, inserts the media view and
 * the AdChoice badge, fills the text fields and registers them with the handler. finish releases
 * the handler and drops the callback and context, so the expected order is setIds, loadAd,
 * createView after onLoaded, then finish.
 */
package app.ads.adapter;

import sdk.core.runtime.base.module.loader.nativead.AbstractAdView;
import sdk.core.runtime.base.module.loader.nativead.NativeAdViewHolder;
import sdk.core.runtime.base.module.loader.nativead.ViewBinder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.widget.MBAdChoice;

import java.util.List;
import java.util.Map;

/**
 * Mintegral 原生广告（AbstractAdView 实现）
 *
 * 通过 MBNativeHandler 加载广告，并在 {@link #createView} 中构建渲染 View
 */
public final class ConfigLoader extends AbstractAdView {

    /** 广告加载结果回调接口 */
    protected interface LoadCallback {
        /**
         * Called after a campaign has been stored; the view passed is this loader, ready for
         * createView.
         */
        void onLoaded(AbstractAdView adView);
        /**
         * errorCode is -1 when the SDK reports a load error and -2 when it returns a null or empty
         * campaign list.
         */
        void onAdError(int errorCode, String errorInfo);
    }

    /**
     * Holds the Integer 1, used as the value of the first extra entry loadAd adds to the native
     * properties.
     */
    private static final Object defaultValue;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        defaultValue = 1;
    }

    /**
     * Created anew by each loadAd call; released and nulled in finish.
     */
    private MBNativeHandler nativeHandler;

    /** 已请求到的 Campaign 数据 */
    private Campaign campaign;

    /**
     * Holds the placementId argument of setIds, not its unitId argument.
     */
    private String unitId;

    /**
     * Holds the unitId argument of setIds.
     */
    private String placementId2;

    /**
     * Last view built by createView, tagged there before it is returned.
     */
    volatile View adView;

    /**
     * Application context taken in the constructor, so the loader keeps no Activity reference;
     * nulled in finish.
     */
    Context appContext;

    /** 加载结果回调 */
    volatile LoadCallback loadCallback;

    /**
     * slotKey goes to AbstractAdView; the callback receives the outcome of loadAd.
     */
    public ConfigLoader(Context context, String slotKey, LoadCallback callback) {
        super(slotKey);
        this.appContext = context.getApplicationContext();
        this.loadCallback = callback;
    }

    /**
     * 绑定 view 到 config 容器，并注册 Mintegral 视图点击事件
     */
    private View buildAdView(ViewBinder config) {
        // Needs campaign set by onAdLoaded; if this runs before a successful load, campaign is
        // null and the reads below throw NullPointerException.
        NativeAdViewHolder holder = NativeAdViewHolder.bind(config.mainView, config);

        // 插入 MBMediaView（主图/视频）
        MBMediaView mbMediaView = new MBMediaView(appContext);
        // -1 is MATCH_PARENT for both sides, so the media view fills the image container.
        FrameLayout.LayoutParams adMediaLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        holder.imageContainer.addView(mbMediaView, adMediaLayoutParams);

        // 插入 AdChoice 角标
        MBAdChoice adChoice = new MBAdChoice(appContext);
        FrameLayout.LayoutParams adChoiceLayoutParams = new FrameLayout.LayoutParams(-1, -1);
        holder.container.addView(adChoice, adChoiceLayoutParams);

        // 注意：此处 getLayoutParams() 会强转为 FrameLayout.LayoutParams
        FrameLayout.LayoutParams adc_param = (FrameLayout.LayoutParams) adChoice.getLayoutParams();
        // Replaces the match-parent size with the badge size the campaign supplies.
        adc_param.height = campaign.getAdchoiceSizeHeight();
        adc_param.width = campaign.getAdchoiceSizeWidth();
        adChoice.setLayoutParams(adc_param);
        adChoice.setCampaign(campaign);

        // 将 Campaign 绑定到媒体视图
        mbMediaView.setNativeAd(campaign);

        // 广告图标
        String iconUrl = campaign.getIconUrl();
        // The icon is set only when the URL is non-empty and the holder has a fallback image view;
        // each registerView call here and below ties that view to this campaign in the handler.
        if (!TextUtils.isEmpty(iconUrl) && holder.fallbackImage != null) {
            holder.setImageUrl(iconUrl);
            nativeHandler.registerView(holder.fallbackImage, campaign);
        }

        // 广告标题
        if (holder.titleView != null) {
            String title = campaign.getAppName();
            if (!TextUtils.isEmpty(title)) {
                holder.titleView.setText(title);
                nativeHandler.registerView(holder.titleView, campaign);
            }
        }

        // 广告描述
        if (holder.subtitleView != null) {
            String desc = campaign.getAppDesc();
            if (!TextUtils.isEmpty(desc)) {
                holder.subtitleView.setText(desc);
                nativeHandler.registerView(holder.subtitleView, campaign);
            }
        }

        // 行动按钮
        if (holder.footerView != null) {
            String cta = campaign.getAdCall();
            if (!TextUtils.isEmpty(cta)) {
                holder.footerView.setText(cta);
                nativeHandler.registerView(holder.footerView, campaign);
            }
        }

        // rootView may still sit in an earlier parent; detaching it avoids IllegalStateException
        // when the caller adds it to a new one.
        ViewGroup parent = (ViewGroup) holder.rootView.getParent();
        if (parent != null) {
            parent.removeView(holder.rootView);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        holder.rootView.setLayoutParams(layoutParams);
        return holder.rootView;
    }

    /**
     * 设置广告的 unitId 和 placementId。
     * 在 {@link #loadAd(Context)} 之前调用。
     */
    public final void setIds(String unitId, String placementId) {
        // Stored crosswise, so loadAd's getNativeProperties(this.unitId, this.placementId2)
        // receives placementId first and unitId second.
        this.placementId2 = unitId;
        this.unitId = placementId;
    }

    @Override
    public final void finish() {
        // The null check lets finish run before loadAd, or a second time, without error.
        if (nativeHandler != null) {
            nativeHandler.release();
            nativeHandler = null;
        }
        // The load listener checks this field, so results arriving after finish are dropped.
        loadCallback = null;
        appContext = null;
    }

    @Override
    public final void bindView(View view) {
    }

    @Override
    public final View createView(ViewBinder config) {
        // Each call rebuilds and rebinds the views from the current campaign and replaces adView.
        adView = buildAdView(config);
        adView.setTag(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        return adView;
    }

    /**
     * 发起广告加载请求。
     * <p>
     * 完成后会通过 {@link LoadCallback} 通知上层，成功时可通过 {@link #createView} 获取渲染 View
     */
    public final void loadAd(Context context) {
        // If setIds was not called first, both ids passed here are null.
        Map<String, Object> nativeProperties = MBNativeHandler.getNativeProperties(this.unitId, this.placementId2);
        // Four extra entries with fixed values are added before the handler is built.
        nativeProperties.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), defaultValue);
        nativeProperties.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), 720);
        nativeProperties.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), 480);
        nativeProperties.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), Boolean.TRUE);
        // Built with the argument's application context rather than the context itself.
        this.nativeHandler = new MBNativeHandler(nativeProperties, context.getApplicationContext());
        this.nativeHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdClick(Campaign campaign) {
                // Forwards to AbstractAdView's click notification.
                notifyClicked();
            }

            @Override
            public void onAdFramesLoaded(List<Frame> arg0) {
            }

            @Override
            public void onAdLoadError(String arg0) {
                // The callback is cleared after reporting, so a later load event reaches no one.
                if (loadCallback != null) {
                    loadCallback.onAdError(-1, arg0);
                }
                loadCallback = null;
            }

            @Override
            public void onAdLoaded(List<Campaign> arg0, int arg1) {
                // Only the first campaign is kept; with a list of three, arg0.get(0) is stored and
                // the other two are ignored.
                if (arg0 != null && arg0.size() > 0) {
                    campaign = arg0.get(0);
                    if (loadCallback != null) {
                        loadCallback.onLoaded(ConfigLoader.this);
                    }
                    loadCallback = null;
                    return;
                }
                // A null or empty list becomes error code -2.
                if (loadCallback != null) {
                    loadCallback.onAdError(-2, StringDecryptor.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLoggingImpression(int arg0) {
                // Forwards the SDK's impression event to AbstractAdView.
                notifyImpression();
            }
        });
        // Every tracking method is a no-op; onInterceptDefaultLoadingDialog returns false.
        this.nativeHandler.setTrackingListener(new NativeListener.NativeTrackingListener() {
            @Override
            public void onDismissLoading(Campaign arg0) {
            }

            @Override
            public void onDownloadFinish(Campaign arg0) {
            }

            @Override
            public void onDownloadProgress(int arg0) {
            }

            @Override
            public void onDownloadStart(Campaign arg0) {
            }

            @Override
            public void onFinishRedirection(Campaign arg0, String arg1) {
            }

            @Override
            public boolean onInterceptDefaultLoadingDialog() {
                return false;
            }

            @Override
            public void onRedirectionFailed(Campaign arg0, String arg1) {
            }

            @Override
            public void onShowLoading(Campaign arg0) {
            }

            @Override
            public void onStartRedirection(Campaign arg0, String arg1) {
            }
        });
        // Results come back through the listener set above, not from this call.
        this.nativeHandler.load();
    }
}
