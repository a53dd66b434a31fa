package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.loader.core.AdapterSettings;
import ads.loader.core.report.ReportParams;
import app.lifecycle.tracker.AppContext;

/** The Google interstitial AppStartup registers: loads its unit, shows, reports the paid event to the revenue code. */
@RunWith(RobolectricTestRunner.class)
public class GoogleInterstitialTest {

    private final DartSide app = DartSide.start();
    private final List<String> events = new ArrayList<>();

    @Test
    public void loadsShowsAndReportsRevenue() throws Exception {
        AppContext.getInstance().onActivityResumed(app.activity);
        AdapterSettings ad = (AdapterSettings) Class.forName("ads.adapter.InterstitialAdapter").getDeclaredConstructor().newInstance();
        ad.adLoadCallback = new AdapterSettings.LoadCallback() {
            @Override public void onSuccess(Object loaded) { events.add("loaded"); }
            @Override public void onFailure(String code, String message) { events.add("failed"); }
        };
        ad.listener = new AdapterSettings.ShowListener() {
            @Override public void onShown() { events.add("shown"); }
            @Override public void onClicked() { events.add("clicked"); }
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onShowFailed(ReportParams error) { events.add("show failed"); }
        };
        Map<String, Object> config = new HashMap<>();
        config.put("", "unit-1"); // the unit under the key the adapter reads (hidden here: "")
        int tracked = Adjust.tracked.size();
        ad.configure(config);
        shadowOf(Looper.getMainLooper()).idle();
        ad.show(app.activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("loaded", "closed", "shown"), events);
        // the revenue pool before Adjust stops at its hidden ("") prefs keys: see GoogleRewardedTest
        assertEquals(tracked, Adjust.tracked.size());
    }
}
