package app.ads.loader;

import app.lifecycle.tracker.AppContext;
import app.ads.sdk.core.base.device.UuidUtils;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents;
import app.ads.sdk.core.response.AdContainerLayout;
import app.ads.sdk.core.response.AdLoader2;
import app.ads.sdk.core.response.AdLoaderListener;
import app.ads.sdk.core.response.AdResponseHolder;
import app.ads.sdk.core.response.AdSource;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public final class AdSlotView extends BaseAdView2 {
    private View fallbackView;
    private AdContainerLayout container;
    private AdSource adSource;
    private AdLoader2 adLoader;

    static {
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    public AdSlotView(String adUnitId, AdSource adSource) {
        super(adUnitId);
        this.adUnitId = adUnitId;
        this.adSource = adSource;
        this.adLoader = adSource.getLoader();
        registerLoadListener();
    }

// 处理广告视图
    private boolean addAdView(@NonNull ImageLoadOptions options, View cacheView, @NonNull List<View> viewsToAdd) {
        options.adView = cacheView;
        fallbackView = cacheView;
        View adView = adLoader.createView(container, options, viewsToAdd);
        if (adView == null) {
            if (loadListener != null) {
                loadListener.onFailed();
            }
            return true;
        }
        container.addView(adView, 0);
        adView.setVisibility(View.VISIBLE);
        return false;
    }

// 注册广告加载监听器
    private void registerLoadListener() {
        if (adLoader == null) {
            return;
        }
        adLoader.setListener(new AdLoaderListener() {

// 广告加载成功回调
            @Override
            public void onLoaded(AdContainerLayout container, ReportContext context) {
                handleLoaded();
            }

// 广告加载失败回调
            @Override
            public void onFailed(AdContainerLayout container, ReportContext context) {
                handleFailed();
            }

            @Override
            public void onStarted(AdContainerLayout container) {
            }

            @Override
            public void onReleased(AdContainerLayout container) {
            }
        });
    }

// 销毁广告视图，释放相关资源
    @Override
    public final void destroy() {
        if (adLoader != null) {
            adSource = null;
            adLoader.release();
            adLoader = null;
            container = null;
            fallbackView = null;
        }
        super.destroy();
    }

// 设置请求标签
    @Override
    public final void setRequestTag(String requestTag) {
        if (adSource != null) {
            adSource.setRequestTag(requestTag);
        }
    }

    @Override
    public final void setPlacement(String placement) {
        this.placement = placement;
        if (adLoader != null) {
            adLoader.setPlacement(placement);
        }
    }

// 获取广告响应信息
    @Override
    public final AdInfo getAdResponse() {
        if (adSource != null && adSource.getLoader() != null && adSource.getLoader().getResponseHolder() != null && adSource.getLoader().getResponseHolder().getReportContext() != null) {
            return adSource.getLoader().getResponseHolder().getReportContext().getAdInfo();
        } else {
            return null;
        }
    }

// 检查广告是否准备就绪
    @Override
    public final boolean isReady() {
        return !isDestroyed() && !isExpired() && !isLoading();
    }

// 填充广告视图
    @Override
    public final void fillAdView(@NonNull ImageLoadOptions options, @NonNull List<View> viewsToAdd) {
        if (adSource == null) {
            if (loadListener != null) {
                loadListener.onFailed();
            }
            return;
        }
        if (isDestroyed()) {
            if (loadListener != null) {
                loadListener.onFailed();
            }
            return;
        }
        if (adLoader != null) {
            dispatchRequest(adLoader);
            if (options.targetView == null) {
                if (options.layoutRes == 0) {
                    if (loadListener != null) {
                        loadListener.onFailed();
                    }
                    return;
                }
                options.targetView = LayoutInflater.from(AppContext.getContext()).inflate(options.layoutRes, null);
            }
            try {
                container = (AdContainerLayout) options.targetView;
            } catch (Exception ex) {
                if (loadListener != null) {
                    loadListener.onFailed();
                }
                return;
            }

            if (container.getChildCount() > 0 && container.getChildAt(0) instanceof ViewGroup) {
                View adContainer = container.getChildAt(0);
                if (adContainer != null && ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(adContainer.getTag())) {
                    adContainer = ((ViewGroup) adContainer).getChildAt(0);
                    container.removeViewAt(0);
                    if (adContainer != null && ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(adContainer.getTag())) {
                        adContainer = ((ViewGroup) adContainer).getChildAt(0);
                    }
                }
                if (adContainer == null) {
                    if (fallbackView != null) {
                        addAdView(options, fallbackView, viewsToAdd);
                    }
                } else {
                    addAdView(options, adContainer, viewsToAdd);
                }
            } else {
                if (fallbackView != null) {
                    addAdView(options, fallbackView, viewsToAdd);
                } else {
                    if (loadListener != null) {
                        loadListener.onFailed();
                    }
                }
            }
        } else {
            if (loadListener != null) {
                loadListener.onFailed();
            }
        }
    }

// 发起请求
    public final void dispatchRequest(AdLoader2 sender) {
        AdResponseHolder holder = sender.responseHolder;
        if (holder == null || holder.getAdInfo() == null) {
            AdInfo adInfo;
            if (holder == null) {
                adInfo = new AdInfo();
            } else {
                adInfo = holder.getAdInfo();
            }
            new AdjustEvents.AdPreloader().reportError(adInfo == null ? new AdInfo() : adInfo, Integer.parseInt(AdErrors.of(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})).getCode()), AdErrors.of(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})).getMessage());
            return;
        }
        AdInfo adInfo = holder.getAdInfo();
        adInfo.setSessionId(UuidUtils.generateUuidSimple());
        adInfo.setLoadStartTime(SystemClock.elapsedRealtime());
        adInfo.setAdUnit(TextUtils.isEmpty(placement) ? adUnitId : placement);
        new AdjustEvents.AdPreloader().preload(adInfo);
        holder.setAdInfo(adInfo);
    }
}
