/*
 * Wraps one AdSource per placement so callers can load, query and show a native ad through the
 * AdProvider interface. The constructor attaches a NativeAdInitListener to the loader, and that
 * listener forwards load success or failure to whichever AdListener2 is set when the posted task
 * runs. load checks RuntimeConfig, sets a NativeAdCallback on the loader and starts the fetch;
 * that callback relays into the loader's listener, so results travel from callback to init
 * listener to AdListener2. show picks an Activity, registers an AdTracker.Callback with AdManager
 * under the placement ID, and starts the activity class from AlternateRouter with that ID as an
 * extra.
 */
package ads.nativead.bridge;

import app.lifecycle.tracker.AppContext;
import app.lifecycle.tracker.RuntimeConfig;
import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents.AdPreloader;
import ads.nativead.sdk.loader.core.provider.AdListener2;
import ad.sdk.loader.AdManager;
import ads.nativead.sdk.loader.core.provider.AdProvider;
import ads.nativead.sdk.loader.core.provider.AdRequestData;
import ads.nativead.sdk.loader.core.provider.AdShowListener;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import ads.loader.core.report.AdTracker;
import ads.init.StringDecryptor;
import ad.view.AdRequest2;
import ad.view.AdSource;
import ad.view.NativeAdCallback;
import ad.view.NativeAdInitListener;
import bridge.router.activity.alternate.AlternateRouter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 原生广告提供者实现类
 * 
 * 负责原生广告的加载、展示以及事件回调的转发。
 */
public class NativeAdProvider implements AdProvider {

    static {
        StringDecryptor.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * 广告加载器实例
     */
    private final AdSource loader;
    
    /**
     * 关联的广告位ID
     */
    private final String placementId;
    
    /**
     * 广告显示回调监听器
     * 
     * 用于通知广告展示相关的事件（显示、点击、关闭等）
     */
    private AdShowListener showCallback;
    
    /**
     * 广告事件监听器
     * 
     * 用于通知广告加载相关的事件（加载成功、失败等）
     */
    private AdListener2 listener;
    
    /**
     * 构造函数
     * 
     * 初始化原生广告提供者，创建广告加载器并设置事件回调
     * 
     * @param placementId 关联的广告位ID
     */
    public NativeAdProvider(String placementId) {
        // This field keeps the constructor's value; fetchAd later changes only the loader's
        // placement ID, so the two can differ.
        this.placementId = placementId;
        this.loader = new AdSource(placementId);
        
        // 设置加载器的事件监听器，通过AppContext投递后转发给上层监听器
        loader.setListener(new NativeAdInitListener() {
            // Despite the callback's name, this path reports a failure: its ReportParams go to
            // onAdFailedToLoad.
            @Override
            public void onAdLoaded(ReportParams adError) {
                // 通知上层监听器广告加载失败
                AppContext.getInstance().runOnMainThread(() -> {
                    // The listener is read inside the posted task, so one set or cleared after the
                    // event but before the task runs decides the outcome; a null listener drops
                    // the event.
                    if (listener != null) {
                        listener.onAdFailedToLoad(adError);
                    }
                });
            }

            @Override
            public void onNativeAdLoaded() {
                // 通知上层监听器广告加载成功
                AppContext.getInstance().runOnMainThread(() -> {
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                });
            }
        });
    }

    /**
     * 获取广告类型
     * 
     * 返回当前提供者支持的广告类型标识
     * 
     * @return 广告类型字符串
     */
    @Override
    public String getAdType() {
        // The type string is decoded anew on each call; no copy is kept.
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 设置广告事件监听器
     * 
     * 设置用于接收广告加载事件通知的监听器
     * 
     * @param listener 广告事件监听器
     */
    @Override
    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    /**
     * 获取原生广告数据
     * 
     * @return 加载器中的广告数据
     */
    @Override
    public AdInfo getNativeAdData() {
        // Data comes straight from the loader; the provider keeps no copy of its own.
        if (loader != null) {
            return loader.getAdInfo();
        }
        return null;
    }

    /**
     * 更新广告位ID
     * 
     * 将新的广告位ID交给加载器，并同步到上报记录中
     * 
     * @param placementId 新的广告位ID
     */
    @Override
    public void fetchAd(String placementId) {
        // Despite its name, this method starts no request: it only retargets the loader and
        // renames the tracked record.
        if (loader != null) {
            loader.setPlacementId(placementId);

            // 更新上报记录的广告标识信息
            ReportContext reportContext = AdManager.getInstance().getEntry(loader.getPlacementId());
            if (reportContext != null) {
                AdTracker tracker = reportContext.getTracker();
                if (tracker != null) {
                    // The record's display name is set to the new placement ID and the record is
                    // written back through setRecord.
                    AdInfo record = tracker.getRecord();
                    record.setDisplayName(placementId);
                    reportContext.getTracker().setRecord(record);
                }
            }
        }
    }

    /**
     * 设置广告显示回调监听器
     * 
     * 设置用于接收广告显示事件通知的监听器
     * 
     * @param listener 广告显示回调监听器
     */
    @Override
    public void setShowCallback(AdShowListener listener) {
        this.showCallback = listener;
    }

    /**
     * 创建加载配置对象
     * 
     * 根据传入的广告请求数据创建AdRequest2对象
     * 
     * @param req 广告请求数据
     * @return 构建好的加载配置对象
     */
    private AdRequest2 createLoadConfig(AdRequestData req) {
        // 构建加载配置对象
        AdRequest2 loadConfig = new AdRequest2();
        // With a null request the config keeps its default slot ID and extras.
        if (req != null) {
            loadConfig.slotId = req.requestKey;
            loadConfig.extras.putAll(req.extras);
        }

        return loadConfig;
    }
    
    /**
     * 加载原生广告
     * 
     * 运行时配置未启用时直接通知加载失败
     * 
     * @param req 广告请求数据
     */
    @Override
    public void load(AdRequestData req) {

        // When disabled, no request is made and failure is reported later on the main thread; the
        // listener is copied to a local once so the null check and the call use the same
        // reference.
        if (!RuntimeConfig.getInstance().isEnabled()) {
            AppContext.getInstance().runOnMainThread(() -> {
                AdListener2 currentListener = listener;
                if (currentListener != null) {
                    currentListener.onAdFailedToLoad(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})));
                }
            });
            return;
        }
        if (loader != null) {
            // req is dereferenced here, so this path needs a non-null request even though
            // createLoadConfig accepts null.
            loader.getLoader().setAdId(req.requestKey);
            AdRequest2 loadConfig = createLoadConfig(req);
            // Each load replaces the previous callback; it relays into loader.getListener(),
            // normally the constructor's init listener, which posts to the main thread again, so
            // AdListener2 is reached after two posted hops.
            loader.setCallback(new NativeAdCallback() {
                @Override
                public void onAdLoadedCallback(ReportParams adError) {
                    AppContext.getInstance().runOnMainThread(() -> {
                        if (loader.getListener() != null) {
                            loader.getListener().onAdLoaded(adError);
                        }
                    });
                }

                @Override
                public void onNativeAdLoaded() {
                    AppContext.getInstance().runOnMainThread(() -> {
                        if (loader.getListener() != null) {
                            loader.getListener().onNativeAdLoaded();
                        }
                    });
                }
            });

            // The fetch starts only after the callback is installed, so a result that arrives
            // quickly still has a receiver.
            loader.fetchAd(loadConfig);
        }
    }

    /**
     * 显示原生广告
     * 
     * 未传入Activity时使用AppContext中的当前Activity，
     * 然后启动用于展示广告的Activity
     * 
     * @param activity 用于显示广告的Activity
     */
    @Override
    public void show(Activity activity) {
        // A null argument falls back to the Activity AppContext reports as current.
        Activity showActivity = activity;
        if (showActivity == null) {
            showActivity = AppContext.getInstance().getCurrentActivity();
        }

        // With no Activity at all, the show listener hears a failure and an error is also passed
        // to loader.requestAd.
        if (showActivity == null) {
            if (showCallback != null) {
                showCallback.onShowFailed(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
            loader.requestAd(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // 获取上报记录
        ReportContext record = AdManager.getInstance().getEntry(loader.getPlacementId());
        // The two early returns below pass an error only to loader.requestAd; the show listener is
        // not told.
        if (record == null) {
            loader.requestAd(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            return;
        }

        if (record.getTracker() == null) {
            loader.requestAd(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            return;
        }

        // onShown, onCancel and onClick map to onAdShown, onAdDismissed and onAdClicked on the
        // main thread with null arguments; onReport calls onShowFailed directly on the caller's
        // thread, and onFinish does nothing.
        AdTracker.Callback loadCallback = new AdTracker.Callback() {
            @Override
            public void onShown() {
                AppContext.getInstance().runOnMainThread(() -> {
                    if (showCallback != null) {
                        showCallback.onAdShown(null);
                    }
                });
            }

            @Override
            public void onReport(ReportParams adError) {
                if (showCallback != null) {
                    showCallback.onShowFailed(adError);
                }
            }

            @Override
            public void onCancel() {
                AppContext.getInstance().runOnMainThread(() -> {
                    if (showCallback != null) {
                        showCallback.onAdDismissed(null);
                    }
                });
            }

            @Override
            public void onClick(View view) {
                AppContext.getInstance().runOnMainThread(() -> {
                    if (showCallback != null) {
                        showCallback.onAdClicked(null);
                    }
                });
            }

            @Override
            public void onFinish() {

            }
        };
        // The tracked record is reported before the callback is registered and the activity is
        // started.
        AdPreloader spotProvider = new AdPreloader();
        spotProvider.reportWithDataKey(record.getTracker().getRecord());

        // The callback is filed under the loader's current placement ID, the same value put into
        // the Intent extra below.
        AdManager.getInstance().putCallback(loader.getPlacementId(), loadCallback);
        // Without a registered activity class there is nothing to launch, so the show fails at
        // once.
        if (AlternateRouter.getInstance().getActivityClass()==null) {
            if (showCallback != null) {
                showCallback.onShowFailed(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
            return;
        }
        // Any exception from building the Intent or starting the activity, such as
        // ActivityNotFoundException for an undeclared class, becomes a show failure.
        try {
            Intent intent = new Intent(showActivity, AlternateRouter.getInstance().getActivityClass());
            intent.putExtra(StringDecryptor.decode(new byte[]{}, new byte[]{}), loader.getPlacementId());
            showActivity.startActivity(intent);
        } catch (Exception e) {
            if (showCallback != null) {
                showCallback.onShowFailed(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
        }
    }
}
