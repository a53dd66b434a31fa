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

/** The Google SDK start AppStartup registers: install-source check, then MobileAds once. */
@RunWith(RobolectricTestRunner.class)
public class MobileAdsStartTest {

    private final List<String> events = new ArrayList<>();

    private AdNetworkInitializer.InitCallback callback() {
        return new AdNetworkInitializer.InitCallback() {
            @Override public void onSuccess() { events.add("ok"); }
            @Override public void onFailure(String error) { events.add("busy"); }
        };
    }

    @Test
    public void startsOnceAndTellsACallerWhileStarting() {
        MobileAdsInitializer sdk = MobileAdsInitializer.getInstance();
        sdk.initialize(RuntimeEnvironment.getApplication(), callback());
        sdk.initialize(RuntimeEnvironment.getApplication(), callback());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MobileAds.isInitialized() && AppContext.getRuntimeConfig().isSdkReady());
        sdk.initialize(RuntimeEnvironment.getApplication(), callback());
        assertEquals(List.of("busy", "ok", "ok"), events);
    }
}
