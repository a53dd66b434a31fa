package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.aigc_avatars.DartSide;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.lifecycle.tracker.AppContext;
import misadex.mediation.core.base.banner.AdManager;

/** The Google banner AppStartup registers: loads its unit in an adaptive AdView and reports the load and impression. */
@RunWith(RobolectricTestRunner.class)
public class GoogleBannerTest {

    private final DartSide dart = DartSide.start();
    private final List<String> events = new ArrayList<>();

    @Test
    public void loadsAndReportsItsImpression() throws Exception {
        AppContext.getInstance().onActivityResumed(dart.activity);
        AdManager ad = (AdManager) Class.forName(BannerAdProvider.class.getName()).getDeclaredConstructor().newInstance();
        ad.loadListener = new AdManager.LoadListener() {
            @Override public void onAdLoaded(Object loaded) { events.add("loaded"); }
            @Override public void onAdLoadFailed(String code, String message) { events.add("failed"); }
        };
        ad.showListener = new AdManager.ShowListener() {
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdImpression() { events.add("impression"); }
        };
        ad.load(Map.of("", "unit-1")); // the unit and size under their (hidden, here "") key
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("loaded", "impression"), events);
        assertTrue(ad.getView() instanceof AdView);
        assertEquals("unit-1", ((AdView) ad.getView()).getAdUnitId());
    }
}
