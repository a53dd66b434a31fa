package app.adapter.registry;

import app.adapter.core.base.AdManager;
import app.adapter.core.base.AdapterRegistry;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import app.adapter.core.base.event.LogEvent;
import app.adapter.core.base.info.ResultCallback;
import app.sdk.sdk.core.model.Attribute;
import app.adapter.core.base.remote.AdError;
import sdk.core.runtime.base.module.DeviceInfo;
import sdk.core.runtime.base.module.loader.InitTask;
import app.device.info.BatchCallback;
import app.device.info.SyncCache;
import app.adapter.core.source.sdk.NetworkAdapter;
import renbezo.mediation.sdk.adapters.applovin.SdkAdapter;
import app.adapter.core.source.sdk.AdLoadCallback;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.MobileAdsInitializer;
import app.adapter.core.source.basic.RewardedAd;
import app.adapter.core.source.basic.BannerAd;
import app.adapter.core.source.basic.AppOpenAd;
import app.adapter.core.source.basic.InterstitialAdAdapter;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.BannerAdAdapter;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.RewardedInterstitialAdAdapter;
import app.adapter.core.source.manager.Initializer;
import app.ads.admob.AdManagerInterstitial;
import app.ads.admob.AdManagerBanner;
import app.adapter.core.source.exchange.RewardedAdapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.syvato.mediation.source.HuaWei.HuaWeiBannerAdapter;
import org.syvato.mediation.source.HuaWei.HuaWeiInitManager;
import org.syvato.mediation.source.HuaWei.HuaWeiInterstitialAdapter;
import org.syvato.mediation.source.HuaWei.HuaWeiNativeAdapter;
import org.syvato.mediation.source.HuaWei.HuaWeiRewardVideoAdapter;

public final class MediationManager {
    private static InitCallback initCallback;
    private static volatile MediationManager instance;
    private volatile boolean initialized;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private MediationManager() {
        System.currentTimeMillis();
    }

    public static MediationManager getInstance() {
        if (instance == null) {
            synchronized (MediationManager.class) {
                if (instance == null) {
                    instance = new MediationManager();
                }
            }
        }

        return instance;
    }

    private void registerAdapters() {
        Map<String, ResultCallback> info = new HashMap<>();

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(MobileAdsInitializer.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(BannerAdAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(InterstitialAdAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(BannerAd.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(RewardedAd.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(AppOpenAd.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(RewardedInterstitialAdAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(Initializer.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.admob.AdManagerBannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(AdManagerInterstitial.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(AdManagerBanner.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.manager.RewardedAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.admob.AppOpenAdProvider.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.admob.RewardedInterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.SdkInitializer.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.partner.BannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.NativeAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.partner.RewardedVideoAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.admob.RewardedInterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(SdkAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.sdk.BannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(NetworkAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(AdLoadCallback.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.video.SdkManager.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.video.BannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.video.RewardedAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.interactive.AdsProvider.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.interactive.BannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.interactive.RewardedAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.exchange.Initializer.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.exchange.BannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(RewardedAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(HuaWeiInitManager.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(HuaWeiBannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(HuaWeiInterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(HuaWeiNativeAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(HuaWeiRewardVideoAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.direct.Initializer.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.direct.RewardAdCallback.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.direct.ResultCallback.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.direct.AdLoadCallback.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.direct.FallbackAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.direct.BatchUploadRunnable.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.bidding.Initializer.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.bidding.BannerAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.bidding.ResultCallback.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.bidding.AdLoadCallback.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.bidding.BatchUploadRunnable.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter.ConfigManager.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.custom.RewardedAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.facebook.InterstitialAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.custom.BatchUploadRunnable.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.adapter.RewardVideoAdapter.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.adapter.core.source.custom.AdLoadCallback.class.getName(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        AdapterRegistry.registerAll(info);
    }

    public final synchronized void initialize(Context context, InitCallback initCallback, List<String> names) {
        if (initialized) {
            return;
        }

        AdManager.getInstance().init(context);
        LogEvent event = new LogEvent();
        event.setEventName(StringDecoder.decode(new byte[]{}, new byte[]{}));
        event.setDescription(StringDecoder.decode(new byte[]{}, new byte[]{}));
        event.setPhase(LogEvent.Phase.Start.value);
        event.setTimestamp(System.currentTimeMillis());
        AnalyticsLogger.getInstance().log(event);
        registerAdapters();
        AdManager.setNames(names);

        if (initCallback != null) {
            MediationManager.initCallback = initCallback;
        }

        if (context == null) {
            if (MediationManager.initCallback != null) {
                MediationManager.initCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return;
        }

        AdManager.getInstance().start(context, new InitTask.CompletionListener() {
            @Override
            public final void onSuccess() {
                if (!initialized) {
                    SyncCache.getInstance().setListener(new BatchCallback() {
                        @Override
                        public final void onSuccess(List<Attribute> list) {
                            initialized = true;

                            for (Attribute attribute : list) {
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(attribute.getLabel())) {
                                    AdManager.adapters.put(attribute.getKey(), attribute);
                                } else if (!AdManager.adapters.containsKey(attribute.getKey())) {
                                    AdManager.adapters.put(attribute.getKey(), attribute);
                                }
                            }
                            event.setPhase(LogEvent.Phase.Success.value);
                            AnalyticsLogger.getInstance().track(event);

                            if (MediationManager.initCallback != null) {
                                MediationManager.initCallback.onSuccess();
                            }

                            AdManager.getInstance().setAdapters(AdManager.adapters);
                        }

                        @Override
                        public final void onFailure(AdError error) {
                            event.setPhase(LogEvent.Phase.Failure.value);
                            AnalyticsLogger.getInstance().track(event);

                            if (MediationManager.initCallback != null) {
                                MediationManager.initCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                            }
                        }
                    });
                    SyncCache.getInstance().requestInBatches(names);
                }
            }

            @Override
            public final void onFailure(String s) {
                if (MediationManager.initCallback != null) {
                    MediationManager.initCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                }
            }
        });
    }

    public final void addListener(DeviceInfo listener) {
        AdManager.addListener(listener);
    }
}
