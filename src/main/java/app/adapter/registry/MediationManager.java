package app.adapter.registry;

import app.adapter.core.base.AdManager;
import app.adapter.core.base.AdapterRegistry;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import app.adapter.core.base.event.LogEvent;
import app.adapter.core.base.info.ResultCallback;
import app.sdk.sdk.core.model.Attribute;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.DeviceInfo;
import sdk.core.runtime.base.module.loader.InitTask;
import app.device.info.BatchCallback;
import app.device.info.SyncCache;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;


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
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("MellaVel.ODOPPoiPo.ODOPPoiPo.admob.MobileAdsInitializer",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("MellaVel.ODOPPoiPo.ODOPPoiPo.admob.BannerAdAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.basic.InterstitialAdAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.basic.BannerAd",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.basic.RewardedAd",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.basic.AppOpenAd",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("MellaVel.ODOPPoiPo.ODOPPoiPo.admob.RewardedInterstitialAdAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.manager.Initializer",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.admob.AdManagerBannerAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.admob.AdManagerInterstitial",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.admob.AdManagerBanner",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.manager.RewardedAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.admob.AppOpenAdProvider",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.admob.RewardedInterstitialAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.facebook.SdkInitializer",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.partner.BannerAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.facebook.InterstitialAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.facebook.NativeAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.partner.RewardedVideoAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.admob.RewardedInterstitialAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("renbezo.mediation.sdk.adapters.applovin.SdkAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.sdk.BannerAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.sdk.NetworkAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.sdk.AdLoadCallback",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.video.SdkManager",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.video.BannerAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.video.RewardedAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.facebook.InterstitialAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.interactive.AdsProvider",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.interactive.BannerAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.facebook.InterstitialAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.interactive.RewardedAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.exchange.Initializer",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.exchange.BannerAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.facebook.InterstitialAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.exchange.RewardedAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiInitManager",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiBannerAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiInterstitialAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiNativeAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("org.syvato.mediation.source.HuaWei.HuaWeiRewardVideoAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.direct.Initializer",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.direct.RewardAdCallback",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.direct.ResultCallback",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.direct.AdLoadCallback",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.direct.FallbackAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.direct.BatchUploadRunnable",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.bidding.Initializer",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.bidding.BannerAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.bidding.ResultCallback",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.bidding.AdLoadCallback",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.bidding.BatchUploadRunnable",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));

        } catch (NoClassDefFoundError error) {
            // do nothing
        }

        try {
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.adapter.ConfigManager",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.custom.RewardedAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.facebook.InterstitialAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.custom.BatchUploadRunnable",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.ads.adapter.RewardVideoAdapter",
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            info.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new ResultCallback("app.adapter.core.source.custom.AdLoadCallback",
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
        AnalyticsLogger.getInstance().logPrimaryBasic(event);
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
                        public final void onAttributes(List<Attribute> list) {
                            initialized = true;

                            for (Attribute attribute : list) {
                                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(attribute.getLabel())) {
                                    AdManager.adapters.put(attribute.getKey(), attribute);
                                } else if (!AdManager.adapters.containsKey(attribute.getKey())) {
                                    AdManager.adapters.put(attribute.getKey(), attribute);
                                }
                            }
                            event.setPhase(LogEvent.Phase.Success.value);
                            AnalyticsLogger.getInstance().logPrimaryFull(event);

                            if (MediationManager.initCallback != null) {
                                MediationManager.initCallback.onSuccess();
                            }

                            AdManager.getInstance().setAdapters(AdManager.adapters);
                        }

                        @Override
                        public final void onError(AdError2 error) {
                            event.setPhase(LogEvent.Phase.Failure.value);
                            AnalyticsLogger.getInstance().logPrimaryFull(event);

                            if (MediationManager.initCallback != null) {
                                MediationManager.initCallback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getAdKey());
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
