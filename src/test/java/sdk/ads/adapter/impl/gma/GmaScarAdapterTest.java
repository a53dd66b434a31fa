package sdk.ads.adapter.impl.gma;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sdk.ads.adapter.impl.common.AdErrors;
import sdk.ads.adapter.impl.common.InterstitialAdListener;
import sdk.ads.adapter.impl.common.ad.AdConfig;

/** The SCAR adapter on the older GMA API: a placement's query info, then its interstitial. */
@RunWith(RobolectricTestRunner.class)
public class GmaScarAdapterTest {

    private final DartSide app = DartSide.start();
    private final List<String> events = new ArrayList<>();
    private final AdManager adapter = new AdManager(error -> events.add("error " + error.getCode()));

    private final InterstitialAdListener listener = new InterstitialAdListener() {
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdClicked() { events.add("clicked"); }
        @Override public void onAdClosed() { events.add("closed"); }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSignalledPlacementLoadsAndShowsItsInterstitial() {
        adapter.getSignals(app.activity, new String[]{"inter-p"}, new String[0], output -> events.add("signals " + output.getSignals().keySet()));
        idle();
        adapter.loadInterstitial(app.activity, new AdConfig("inter-p", "q-1", "gma-unit", "ad-string"), listener);
        idle();
        adapter.show(app.activity, "inter-p");
        assertEquals(List.of("signals [inter-p]", "loaded", "opened", "closed"), events);
    }

    @Test
    public void withoutQueryInfoNothingLoadsAndTheShowReportsNotLoaded() {
        adapter.loadInterstitial(app.activity, new AdConfig("other-p", "q-2", "gma-unit", "ad-string"), listener);
        idle();
        adapter.show(app.activity, "other-p");
        assertEquals(List.of("error " + AdErrors.QUERY_NOT_FOUND, "error " + AdErrors.NOT_LOADED), events);
    }
}
