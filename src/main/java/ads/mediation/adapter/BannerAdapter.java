/*
 * Shows AppLovin MAX banners for the mediation layer. initialize checks the ad unit id, starts the
 * shared AppLovinInitializer, then posts loadBannerAd to the main thread. loadBannerAd builds a
 * MaxAdView, sized from the extras or adaptively, and starts a load. The view's listener stores
 * the ad and view on success and forwards load, show, click and close events to requestCallback
 * and callback. getAdView then hands the view to the caller, and destroy detaches it.
 */
package ads.mediation.adapter;

import app.lifecycle.tracker.AppContext;
import sdk.core.runtime.base.module.loader.InitTask;
import ads.mediation.sdk.core.ad.base.banner.BannerAdBase;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import java.util.Map;

/**
 * AppLovin SDK 横幅广告适配器
 */
public class BannerAdapter extends BannerAdBase {
    /**
     * Set by onAdLoaded and read by getNetworkName; cleared by destroy.
     */
    private volatile MaxAd loadedAd;
    /**
     * Assigned only after a successful load, so until then getAdView returns null and reports a
     * show failure.
     */
    private volatile MaxAdView adView;

    static {
        // 触发字符串解码器的加载
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Expects to run on the main thread, since initialize posts it there. If no context can be
     * found, the request ends through requestCallback before any view exists.
     */
    private void loadBannerAd(Map<String, Object> extras) {
        // Prefers the current Activity so that adaptive sizing can use it, and falls back to the
        // application context.
        Context context = AppContext.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppContext.getInstance().getContext();
        }

        if (context == null) {
            if (requestCallback != null) {
                requestCallback.onLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 解析广告尺寸
        String adSize = "";
        if (extras != null && extras.containsKey(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            Object value = extras.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value != null) {
                adSize = value.toString();
            }
        }

        FrameLayout.LayoutParams layoutParams = null;
        // A fixed size needs the decoded separator. The split limit of 2 keeps anything after the
        // first separator in the height. For example, parts 320 and 50 give 320 by 50 dp, which
        // dpToPx converts to pixels. A non-numeric part throws and leaves layoutParams null.
        if (adSize.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                String[] sizeArray = adSize.split(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
                if (sizeArray.length == 2) {
                    int width = Integer.parseInt(sizeArray[0]);
                    int height = Integer.parseInt(sizeArray[1]);
                    int widthPx = AppLovinSdkUtils.dpToPx(context, width);
                    int heightPx = AppLovinSdkUtils.dpToPx(context, height);
                    layoutParams = new FrameLayout.LayoutParams(widthPx, heightPx);
                }
            } catch (Exception ignored) {
            }
        }

        // A new view is built on each call, and the listener below captures this local rather than
        // the adView field.
        MaxAdView view = new MaxAdView(adUnitId, context);

        // Without a valid fixed size, the view gets a decoded extra parameter and adaptive layout
        // parameters instead.
        if (layoutParams == null) {
            view.setExtraParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            layoutParams = createAdaptiveLayoutParams(context);
        }
        view.setLayoutParams(layoutParams);
        view.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // Both fields are set only here, so a failed load leaves the values from an
                // earlier success untouched.
                loadedAd = ad;
                adView = view;
                if (requestCallback != null) {
                    requestCallback.onLoadSuccess(null);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (requestCallback != null) {
                    requestCallback.onLoadFailure(String.valueOf(error.getCode()), error.getMessage());
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                notifyShown();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // Reports the failure, then asks the currently stored view to load again.
                notifyShowFailed(String.valueOf(error.getCode()));
                if (adView != null) {
                    adView.loadAd();
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                if (callback != null) {
                }
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                if (callback != null) {
                }
            }
        });

        view.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
            }
        });
        view.loadAd();
    }

    /**
     * 创建自适应布局
     *
     * @param context 应用上下文
     * @return FrameLayout.LayoutParams 布局参数
     */
    private FrameLayout.LayoutParams createAdaptiveLayoutParams(Context context) {
        // Height comes from MAX's adaptive banner size in dp, and width fills the parent. For
        // example, an adaptive height of 50 dp becomes dpToPx(50) pixels.
        int height;
        if (context instanceof Activity) {
            height = MaxAdFormat.BANNER.getAdaptiveSize((Activity) context).getHeight();
        } else {
            // Without an Activity, the screen width is read from the default display's metrics and
            // converted to dp to ask for the adaptive height.
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            int dWidth = AppLovinSdkUtils.pxToDp(context, outMetrics.widthPixels);
            height = MaxAdFormat.BANNER.getAdaptiveSize(dWidth, context).getHeight();
        }
        height = AppLovinSdkUtils.dpToPx(context, height);
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public void initialize(Map<String, Object> extras) {
        if (TextUtils.isEmpty(adUnitId)) {
            if (requestCallback != null) {
                requestCallback.onLoadFailure(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Starts the shared SDK initialization. The listener ignores the outcome, and the banner
        // load is posted straight after without waiting for it.
        AppLovinInitializer.getInstance().load(new InitTask.CompletionListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String s) {

            }
        });
        // The MaxAdView is created and loaded on the main thread.
        AppContext.getInstance().runOnMainThread(() -> loadBannerAd(extras));
    }

    @Override
    public String getNetworkName() {
        if (null == loadedAd) {
            return null;
        }
        return loadedAd.getNetworkName();
    }

    @Override
    public String getSdkVersion() {
        return AppLovinInitializer.getInstance().getDefaultValue();
    }

    @Override
    public void destroy() {
        // Detaching the listener stops later SDK callbacks from reaching this adapter; a second
        // call finds adView null and does nothing.
        if (adView != null) {
            adView.setListener(null);
            adView = null;
            loadedAd = null;
        }
    }

    @Override
    public String getMediationAdapterVersion() {
        return AppLovinInitializer.getInstance().getVersion();
    }

    /**
     * 获取广告视图
     *
     * @return 可装载到上层View的布局
     */
    @Override
    public View getAdView() {
        if (adView == null) {
            notifyShowFailed(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adView;
    }
}
