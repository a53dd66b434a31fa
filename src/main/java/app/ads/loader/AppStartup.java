package app.ads.loader;

import app.ads.mediation.adapters.AppOpenAdapter;
import ads.adapter.BannerAdProvider;
import ads.adapter.InterstitialAdProvider;
import app.ads.mediation.adapters.InterstitialAdapter;
import ads.adapter.MobileAdsInitializer;
import app.ads.mediation.adapters.RewardedAdapter;
import ads.adapter.RewardedInterstitialAdapter;
import ads.loader.BackupMediaAdAdapter;
import ads.loader.BannerAdAdapter;
import ads.loader.ExpressAdAdapter;
import ads.loader.MediaAdAdapter;
import app.ads.mediation.core.MediationAdapter;
import app.ads.mediation.core.MediationInterstitialAdapter;
import app.ads.mediation.core.MediationRewardedAdapter;
import ads.init.InitCallback;
import app.ads.mediation.core.init.InitManager;
import app.ads.mediation.core.runtime.AppContext;
import app.ads.mediation.core.runtime.adapter.AdapterEntry;
import app.ads.mediation.core.runtime.config.AdNetworkConfig;
import app.ads.mediation.core.runtime.executor.BackgroundExecutor;
import app.ads.mediation.core.runtime.prefs.AdvertisingIdHelper;
import app.device.PrefsStore;
import app.ads.mediation.core.runtime.settings.Settings;
import app.ads.mediation.core.runtime.stats.StartupStats;
import adsdk.lib.ads.core.provider.SplashAdLoader;
import ads.init.StringDecryptor;
import app.ads.max.AppLovinBannerAdapter;
import app.ads.max.AppLovinNativeAdLoader;
import app.ads.mediation.max.MaxAppOpenAdapter;
import app.ads.mediation.max.MaxInterstitialAdapter;
import app.ads.max.MaxRewardedAdapter;
import app.ads.max.MaxSdkInitializer;
import app.ads.mediation.partner.PartnerAdAdapter;
import app.ads.mediation.partner.PartnerSdkInitializer;
import app.ads.sdk.CacheManager;
import app.device.info.collector.AppInfo;
import events.core.bus.EventBus;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class AppStartup {
    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
    public static void start(Context context) {
        EventBus.register(new EventBus.Listener() {
            @Override public void onEvent(String event_name, Map<String, String> content) {
                CacheManager.flushPending();
            }
        }, null);
        startSdk(context, new AdNetworkConfig.Builder().build(), null);
    }

    public static void startSdk(Context context, AdNetworkConfig config, InitCallback callback) {
        if (context == null) {
            throw new IllegalStateException(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }

        AppContext.getInstance().setContext(context);
        

        AppContext.getInstance().setStartTime(SystemClock.elapsedRealtime());

        BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    AdvertisingIdHelper.fetchAdvertisingId(context);
                    AppInfo appInfo = new AppInfo(context);
                    appInfo.collect();
                }
            });

        if (Settings.forContext(context).isEnabled() && PrefsStore.getBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), true)) {
            PartnerSdkInitializer.getInstance().startInitialization(context, null);
            PrefsStore.putBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), false);
        }

        AppContext.getInstance().setStartTime(SystemClock.elapsedRealtime());
        StartupStats.getInstance().logStart(AppContext.getInstance().getStartTime());

        InitManager.getInstance().initialize(context, createComponentMap(), new InitCallback() {
                @Override
                public void onSuccess() {
                    ResourceCache.getInstance().processPending();
                    if (callback != null) callback.onSuccess();
                }

                @Override
                public void onFailure(String error) {
                    if (callback != null) callback.onFailure(error);
                }
            });

        registerConfig(config);

        
        AppContext.setResourceCache(ResourceCache.getInstance());
    }

    public static void registerConfig(AdNetworkConfig config) {
        InitManager.getInstance().registerConfig(config);
    }
    

    private static Map<String, AdapterEntry> createComponentMap() {
        Map<String, AdapterEntry> map = new HashMap<>();
        map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(SplashAdLoader.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
        try {
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(MobileAdsInitializer.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(BannerAdProvider.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(InterstitialAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(InterstitialAdProvider.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(InterstitialAdProvider.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(RewardedAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(AppOpenAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(RewardedInterstitialAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
            // adapters missing from this build are skipped
        }

        try {
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(PartnerSdkInitializer.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(PartnerAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
            // adapters missing from this build are skipped
        }

        try {
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(MaxSdkInitializer.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(AppLovinBannerAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(AppLovinNativeAdLoader.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(MaxInterstitialAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(MaxAppOpenAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(AppLovinNativeAdLoader.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(MaxRewardedAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
            // adapters missing from this build are skipped
        }

        try {
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(MediationAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(BannerAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(BackupMediaAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(ExpressAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(MediationRewardedAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(MediaAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(MediationInterstitialAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new AdapterEntry(ExpressAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
            // adapters missing from this build are skipped
        }
        return map;
    }

}
