package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lifecycle.tracker.AppContext;
import misadex.mediation.core.base.fullscreen.AdAdapter;

/** The Google provider the mediation loads by its config: its native ad through AdLoader2, or the failure without a unit. */
@RunWith(RobolectricTestRunner.class)
public class GoogleNativeProviderTest {

    private final DartSide app = DartSide.start();
    private final List<Object> events = new ArrayList<>();

    private InterstitialAdProvider provider() {
        InterstitialAdProvider provider = new InterstitialAdProvider();
        provider.loadListener = new AdAdapter.LoadListener() {
            // the caller gives the ad its report record (the stand-in's paid event follows the load at once)
            @Override public void onAdLoaded(Object ad) { events.add(ad); ((AdLoader2) ad).setRecord(provider.getAdInfo()); }
            @Override public void onAdLoadFailed(String code, String message) { events.add("failed"); }
        };
        return provider;
    }

    @Test
    public void loadsItsNativeAd() {
        AppContext.getInstance().onActivityResumed(app.activity);
        InterstitialAdProvider provider = provider();
        Map<String, Object> config = new HashMap<>();
        config.put("", "unit-1"); // every key the provider reads is hidden (""): unit, url, display option
        provider.load(config);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events.size());
        assertTrue(events.get(0) instanceof AdLoader2);
        assertEquals("unit-1", provider.getAdUnitId());
        assertEquals(200, provider.getAdInfo().getStatusCode());
        assertEquals(0.001, provider.getAdInfo().getRevenue(), 1e-9);
    }

    @Test
    public void failsWithoutAUnit() {
        provider().load(new HashMap<>());
        assertEquals(List.of("failed"), events);
    }
}
