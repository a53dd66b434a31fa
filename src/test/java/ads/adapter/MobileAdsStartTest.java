package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.loader.core.report.AdNetworkInitializer;
import app.ads.mediation.sdk.core.AppContext;

/** The Google SDK at the app's start (AppStartup's first-run Ad Manager start brings MobileAds up); the Google start AppStartup lists then answers once. */
@RunWith(RobolectricTestRunner.class)
public class MobileAdsStartTest {

    @Test
    public void theAppsStartBringsTheSdkUpBeforeTheFirstLoad() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MobileAds.isInitialized());
        assertTrue(AppContext.getRuntimeConfig().getRequestStart() > 0);
        List<String> events = new ArrayList<>();
        MobileAdsInitializer.getInstance().initialize(RuntimeEnvironment.getApplication(), new AdNetworkInitializer.InitCallback() {
            @Override public void onSuccess() { events.add("ok"); }
            @Override public void onFailure(String error) { events.add("busy"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
    }
}
