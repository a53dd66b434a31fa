package ads.adapter;

import static org.junit.Assert.assertEquals;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import misadex.mediation.core.base.fullscreen.AdAdapter;

/** The Google provider the mediation loads by its config fails without a unit (its load through the registry's factory: GoogleInterstitialTest). */
@RunWith(RobolectricTestRunner.class)
public class GoogleNativeProviderTest {

    private final DartSide app = DartSide.start();
    private final List<Object> events = new ArrayList<>();

    @Test
    public void failsWithoutAUnit() {
        InterstitialAdProvider provider = new InterstitialAdProvider();
        provider.loadListener = new AdAdapter.LoadListener() {
            @Override public void onAdLoaded(Object ad) { events.add(ad); }
            @Override public void onAdLoadFailed(String code, String message) { events.add("failed"); }
        };
        provider.load(new HashMap<>());
        assertEquals(List.of("failed"), events);
    }
}
