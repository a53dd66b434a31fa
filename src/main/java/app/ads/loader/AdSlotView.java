/*
 * Wraps an ad source's loader as a showable ad slot view. The constructor takes the loader from
 * the source and attaches an event listener that forwards shown and clicked events to the base
 * class listener. registerViews first reports a session start through dispatchRequest. It then
 * uses the options' target view as the container, picks its first child or the remembered fallback
 * view as the cached content, and has the loader build the ad view, which goes at the front of the
 * container. destroy drops the source, loader, container and fallback view together.
 */
package app.ads.loader;

import app.lifecycle.tracker.AppContext;
import app.device.DeviceUtils;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents;
import ad.view.AdContainerLayout;
import ad.view.AdLoader2;
import ad.view.AdEventListener;
import ad.view.AdResponseHolder;
import ad.view.AdSource;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

public final class AdSlotView extends BaseAdView2 {
    /**
     * Last view handed to addAdView. It is reused when a later registerViews call finds no
     * suitable first child in the container.
     */
    private View fallbackView;
    /**
     * Set from the options' target view in registerViews, so it stays null until that call gets
     * past the cast.
     */
    private AdContainerLayout container;
    private AdSource adSource;
    private AdLoader2 adLoader;
    /**
     * Set by setUnitId. When it is empty, dispatchRequest uses adUnitId as the display name
     * instead.
     */
    private String placement;

    static {
        // Runs once when the class loads, and its result is discarded.
        ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    }

    public AdSlotView(String adUnitId, AdSource adSource) {
        super(adUnitId);
        this.adUnitId = adUnitId;
        this.adSource = adSource;
        // adSource must not be null here, or the constructor throws NullPointerException before
        // the listener is attached.
        this.adLoader = adSource.getAdLoader();
        registerLoadListener();
    }

// 处理广告视图
    private boolean addAdView(@NonNull ImageLoadOptions options, View cacheView, @NonNull List<View> viewsToAdd) {
        // Records the cached view both in the options and in fallbackView, so the next
        // registerViews call can reuse it.
        options.customView = cacheView;
        fallbackView = cacheView;
        View adView = adLoader.registerView(container, options, viewsToAdd);
        // A null result from the loader is reported as a failure, and the method returns true; it
        // returns false on success.
        if (adView == null) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return true;
        }
        // Index 0 puts the ad view first in the container, which is the position registerViews
        // inspects on its next call.
        container.addView(adView, 0);
        adView.setVisibility(View.VISIBLE);
        return false;
    }

// 注册广告加载监听器
    private void registerLoadListener() {
        if (adLoader == null) {
            return;
        }
        // Only shown and clicked events reach the slot's listener; expired and dismissed events
        // are ignored.
        adLoader.setListener(new AdEventListener() {

// 广告加载成功回调
            @Override
            public void onAdLoaded(AdContainerLayout container, ReportContext context) {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

// 广告加载失败回调
            @Override
            public void onAdClicked(AdContainerLayout container, ReportContext context) {
                notifyClicked();
            }

            @Override
            public void onAdExpired(AdContainerLayout container) {
            }

            @Override
            public void onAdDismissed(AdContainerLayout container) {
            }
        });
    }

// 销毁广告视图，释放相关资源
    @Override
    public final void destroy() {
        // Fields are cleared only while a loader is still held, so a second destroy call only
        // reaches super.destroy.
        if (adLoader != null) {
            adSource = null;
            adLoader.destroy();
            adLoader = null;
            container = null;
            fallbackView = null;
        }
        super.destroy();
    }

// 设置请求标签
    @Override
    public final void setExtraInfo(String requestTag) {
        if (adSource != null) {
            adSource.setPlacementId(requestTag);
        }
    }

    @Override
    public final void setUnitId(String placement) {
        this.placement = placement;
        if (adLoader != null) {
            adLoader.setDisplayName(placement);
        }
    }

// 获取广告响应信息
    @Override
    public final AdInfo getTrackInfo() {
        if (adSource != null) {
            return adSource.getAdInfo();
        } else {
            return null;
        }
    }

// 检查广告是否准备就绪
    @Override
    public final boolean canShow() {
        // Readiness comes entirely from the base class's destroyed, expired and released states.
        return !isDestroyed() && !isExpired() && !isReleased();
    }

// 填充广告视图
    @Override
    final void registerViews(@NonNull ImageLoadOptions options, @NonNull List<View> viewsToAdd) {
        if (adSource == null) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }
        if (isDestroyed()) {
            if (listener != null) {
                listener.onAdFailed();
            }
            return;
        }
        if (adLoader != null) {
            // The session start is reported before the target view is checked, so it is reported
            // even if the view setup below fails.
            dispatchRequest(adLoader);
            if (options.targetView == null) {
                // Without a target view a layout resource is required; 0 means none, and the slot
                // fails.
                if (options.layoutRes == 0) {
                    if (listener != null) {
                        listener.onAdFailed();
                    }
                    return;
                }
                // Inflated with no parent, so the view is not attached anywhere yet.
                options.targetView = LayoutInflater.from(AppContext.getContext()).inflate(options.layoutRes, null);
            }
            try {
                // A target view that is not an AdContainerLayout is reported as a failure, and the
                // method stops.
                container = (AdContainerLayout) options.targetView;
            } catch (Exception ex) {
                if (listener != null) {
                    listener.onAdFailed();
                }
                return;
            }

            if (container.getChildCount() > 0 && container.getChildAt(0) instanceof ViewGroup) {
                View adContainer = container.getChildAt(0);
                // A first child whose tag matches the decoded key is a wrapper: its first child
                // becomes the content and the wrapper is removed from the container, and one more
                // matching level is unwrapped the same way. An untagged ViewGroup child is used as
                // is and stays in place.
                if (adContainer != null && ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(adContainer.getTag())) {
                    adContainer = ((ViewGroup) adContainer).getChildAt(0);
                    container.removeViewAt(0);
                    if (adContainer != null && ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{}).equals(adContainer.getTag())) {
                        adContainer = ((ViewGroup) adContainer).getChildAt(0);
                    }
                }
                // If the wrapper had no child, the view from the previous call is used if there is
                // one. Otherwise nothing is added and no failure is reported.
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
                    if (listener != null) {
                        listener.onAdFailed();
                    }
                }
            }
        } else {
            if (listener != null) {
                listener.onAdFailed();
            }
        }
    }

// 发起请求
    public final void dispatchRequest(AdLoader2 sender) {
        AdResponseHolder holder = sender.response;
        // Without a holder or a record, both branches end up reporting a fresh AdInfo with an app
        // id parsed as a decimal int, which throws NumberFormatException if it is not one. No
        // session data is set in this case.
        if (holder == null || holder.getRecord() == null) {
            AdInfo adInfo;
            if (holder == null) {
                adInfo = new AdInfo();
            } else {
                adInfo = holder.getRecord();
            }
            new AdjustEvents.AdPreloader().report(adInfo == null ? new AdInfo() : adInfo, Integer.parseInt(AdErrors.create(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})).getAppId()), AdErrors.create(ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{})).getDeviceId());
            return;
        }
        AdInfo adInfo = holder.getRecord();
        // Each call starts a fresh session with a new id and a start time from elapsedRealtime,
        // which keeps counting through deep sleep and ignores wall-clock changes.
        adInfo.setSessionId(DeviceUtils.generateUuidSimple());
        adInfo.setStartedAt(SystemClock.elapsedRealtime());
        adInfo.setDisplayName(TextUtils.isEmpty(placement) ? adUnitId : placement);
        new AdjustEvents.AdPreloader().reportStart(adInfo);
        holder.setRecord(adInfo);
    }
}
