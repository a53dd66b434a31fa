package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import app.adapter.core.base.info.ResultCallback;
import app.adapter.registry.core.util.Platforms;
import sdk.core.runtime.base.module.loader.InitTask;

/** Each network's SDK start, made by the registry's factory and run the way the runtime runs it: InitTask.load on the started app. */
@RunWith(RobolectricTestRunner.class)
public class NetworkInitTest {

    private static List<String> start(InitTask task, Attribute config) {
        // The networks' names are hidden strings (all ""), so each start gets a fresh state.
        AppContext.readyStates.clear();
        AppContext.pendingStates.clear();
        task.setReady(false);
        task.setPending(false);
        AppContext.loaderConfigs.put(task.getName(), config);
        List<String> events = new ArrayList<>();
        task.load(new InitTask.CompletionListener() {
            @Override public void onSuccess() { events.add("ok"); }
            @Override public void onFailure(String error) { events.add("fail"); }
        });
        // the stand-ins answer on the main looper or their own threads: real time, not the paused clock
        long end = System.currentTimeMillis() + 3000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return events;
    }

    private static Attribute config() {
        Attribute config = new Attribute();
        config.setKey("key-1");
        config.setValue("app-1");
        config.onValueChange("id-key");
        return config;
    }

    @Test
    public void everyNetworkStartsItsSdk() {
        // made as the registry makes a named start task: Platforms.create with the class's entry (protected constructors)
        Class<?>[] tasks = {
                ads.mediation.adapter.AppLovinInitializer.class,
                renbezo.mediation.sdk.adapters.applovin.SdkAdapter.class,
                MellaVel.ODOPPoiPo.ODOPPoiPo.admob.MobileAdsInitializer.class,
                app.ads.facebook.SdkInitializer.class,
                app.ads.adapter.ConfigManager.class,
                app.ads.adapter2.PangleInitManager.class,
                app.ads.unity.UnityAdsProvider.class,
                misadex.mediation.sdk.adapters.inmobi.InMobiInitTask.class,
                vungle.adapter.VungleSdkManager.class,
                // the start tasks AppStartup names (the ads/loader one answers after its config fetch: AdSdkStartTest)
                ads.adapter.MobileAdsInitializer.class,
                app.ads.admanager.AdsSdkInitializer.class,
                app.ads.max.MaxSdkInitializer.class,
        };
        for (Class<?> type : tasks) {
            InitTask task = Platforms.create(new ResultCallback(type.getName(), "", ""));
            assertEquals(type.getName(), "[ok]", start(task, config()).toString());
        }
    }

    @Test
    public void aNetworkWithoutItsKeyFails() {
        Attribute config = config();
        config.setKey("");
        assertEquals("[fail]", start(misadex.mediation.sdk.adapters.inmobi.InMobiInitTask.getInstance(), config).toString());
    }
}
