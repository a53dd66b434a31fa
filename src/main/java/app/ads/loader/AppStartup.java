/*
 * Starts the app's ad layer. start registers an EventBus listener and then calls startSdk with a
 * default AdNetworkConfig. startSdk binds the Context into the shared AppContext, hands device and
 * app-info collection to TaskExecutor, may run AdsSdkInitializer once, records the start time, and
 * asks AdManager to initialize with the adapter map built by createComponentMap. On success,
 * pending ResourceCache work is processed before the caller's callback is told; failures are only
 * forwarded. The config reaches AdsInitializer, and the ResourceCache reaches AppContext, only
 * after AdManager.initialize has returned.
 */
package app.ads.loader;

import ads.adapter.AppOpenAdapter;
import ads.adapter.BannerAdProvider;
import ads.adapter.InterstitialAdProvider;
import ads.adapter.InterstitialAdapter;
import ads.adapter.MobileAdsInitializer;
import ads.adapter.RewardedAdapter;
import ads.adapter.RewardedInterstitialAdapter;
import ads.loader.BackupMediaAdAdapter;
import ads.loader.BannerAdAdapter;
import ads.loader.ExpressAdAdapter;
import ads.loader.MediaAdAdapter;
import ads.init.AdsInitializer;
import ads.loader.AdSdkInitializer;
import ads.init.InitCallback;
import app.adapter.core.base.AdManager;
import app.lifecycle.tracker.AppContext;
import app.adapter.core.base.info.ResultCallback;
import ads.mediation.sdk.core.loader.network.AdNetworkConfig;
import app.sdk.task.TaskExecutor;
import app.device.DeviceUtils;
import app.device.PrefsStore;
import ads.mediation.sdk.core.loader.runtime.SdkState;
import app.ads.mediation.core.runtime.stats.StartupStats;
import adsdk.lib.ads.core.provider.SplashAdLoader;
import ads.init.StringDecryptor;
import app.ads.max.AppLovinBannerAdapter;
import app.ads.max.AppLovinNativeAdLoader;
import app.ads.max.MaxRewardedAdapter;
import app.ads.max.MaxSdkInitializer;
import app.ads.admanager.AdManagerInterstitialAdapter;
import app.ads.admanager.AdsSdkInitializer;
import app.ads.revenue.AdEventLogger;
import sdk.common.core.util.AppInfo;
import analytics.sdk.core.ValueReader;
import sdk.analytics.core.event.EventBus;

import android.content.Context;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class AppStartup {
    static {
        // Runs once when the class is first loaded; the returned value is discarded, so only the
        // call's side effects matter here.
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }
    /**
     * Passes a null callback, so a failure that AdManager reports after a start call is dropped.
     */
    public static void start(Context context) {
        // Every event delivered to this listener triggers AdEventLogger.flushAll, whatever its
        // name or content; registering it before startSdk puts it in place before any startup work
        // begins.
        EventBus.registerListener(new ValueReader.EventListener() {
            @Override public void onEvent(String event_name, Map<String, String> content) {
                AdEventLogger.getInstance().flushAll();
            }
        }, null);
        // Uses the builder's defaults unchanged; startSdk hands this config to registerConfig once
        // the AdManager call has been made.
        startSdk(context, new AdNetworkConfig.Builder().build(), null);
    }

    /**
     * The null check comes first, so a bad call throws before AppContext or any other shared state
     * is touched.
     */
    public static void startSdk(Context context, AdNetworkConfig config, InitCallback callback) {
        if (context == null) {
            throw new IllegalStateException(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }

        // AppContext must hold the Context before anything below reads it through the singleton.
        AppContext.getInstance().initWithContext(context);
        

        // This timestamp is replaced by the second setStartTime further down. The value logged to
        // StartupStats therefore includes the time spent on the preference check and any
        // AdsSdkInitializer call.
        AppContext.getInstance().setStartTime(SystemClock.elapsedRealtime());

        // Advertising-ID lookup and AppInfo collection go to TaskExecutor instead of running
        // inline; nothing later in this method waits on them.
        TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    DeviceUtils.fetchAdvertisingId(context);
                    AppInfo appInfo = new AppInfo(context);
                    appInfo.collect();
                }
            });

        // Runs only when SdkState is enabled and the stored flag is still true, which is its
        // default when the flag was never written. The flag is then set to false, so later
        // startups skip this block while the preference persists. When SdkState is disabled, the
        // short-circuit && means the preference is never read.
        if (SdkState.getInstance().isEnabled() && PrefsStore.getBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), true)) {
            AdsSdkInitializer.getInstance().initialize(context, null);
            PrefsStore.putBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}), false);
        }

        AppContext.getInstance().setStartTime(SystemClock.elapsedRealtime());
        StartupStats.getInstance().logStart(AppContext.getInstance().getStartTime());

        // The wrapper lets ResourceCache process its queued work before the caller hears of
        // success; both forwarding paths tolerate a null callback.
        AdManager.getInstance().initialize(context, createComponentMap(), new InitCallback() {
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

        // Called only after AdManager.initialize returns, so code that runs inside that call sees
        // whatever config AdsInitializer held before.
        registerConfig(config);

        
        // Also set last, after AdManager.initialize, even though the success path above already
        // uses ResourceCache.getInstance directly.
        AppContext.setResourceCache(ResourceCache.getInstance());
    }

    /**
     * Public, so a config can be supplied again outside startSdk; each call passes the config
     * straight to AdsInitializer.setConfig.
     */
    public static void registerConfig(AdNetworkConfig config) {
        AdsInitializer.getInstance().setConfig(config);
    }
    

    /**
     * Builds the key-to-ResultCallback map handed to AdManager. Each entry holds an adapter's
     * class name plus two strings from StringDecryptor.decode. Apart from the splash entry, the
     * adapters are grouped in four try blocks. A NoClassDefFoundError raised by a class reference
     * in one group ends only that group, and entries already put by that group stay in the map.
     */
    private static Map<String, ResultCallback> createComponentMap() {
        Map<String, ResultCallback> map = new HashMap<>();
        // This put sits outside every try, so a NoClassDefFoundError here propagates out of
        // createComponentMap and startSdk.
        map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(SplashAdLoader.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
        // For example, if BannerAdProvider cannot be loaded, the MobileAdsInitializer entry above
        // it stays and the six puts after it never run.
        try {
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(MobileAdsInitializer.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(BannerAdProvider.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(InterstitialAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(InterstitialAdProvider.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            // Same class as the previous put. If the two decoded keys are equal, HashMap keeps
            // only this second ResultCallback; otherwise both entries exist.
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(InterstitialAdProvider.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(RewardedAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(AppOpenAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(RewardedInterstitialAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
            // adapters missing from this build are skipped
        }

        // AdsSdkInitializer is also called directly in startSdk; this catch only covers building
        // the map, not that earlier call.
        try {
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(AdsSdkInitializer.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(AdManagerInterstitialAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
            // adapters missing from this build are skipped
        }

        try {
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(MaxSdkInitializer.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(AppLovinBannerAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(AppLovinNativeAdLoader.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            // The fully qualified names keep the app.ads.max InterstitialAdapter and
            // AppOpenAdapter apart from the imported ads.adapter classes with the same simple
            // names.
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.max.InterstitialAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(app.ads.max.AppOpenAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            // AppLovinNativeAdLoader appears a second time in this group; with equal keys, the
            // later put replaces the earlier value.
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(AppLovinNativeAdLoader.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(MaxRewardedAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
            // adapters missing from this build are skipped
        }

        try {
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(AdSdkInitializer.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(BannerAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(BackupMediaAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(ExpressAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            // The fully qualified ads.loader names are required because RewardedAdapter and
            // InterstitialAdapter already refer to the imported ads.adapter classes.
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(ads.loader.RewardedAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(MediaAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(ads.loader.InterstitialAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
            // ExpressAdAdapter is put a second time here, and the same replace-on-equal-key rule
            // applies.
            map.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new ResultCallback(ExpressAdAdapter.class.getName(), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
        } catch (NoClassDefFoundError ignored) {
            // adapters missing from this build are skipped
        }
        // The map's size depends on which groups loaded completely and on whether any decoded keys
        // repeat.
        return map;
    }

}
