package app.ads.scar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.aigc_avatars.DartSide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.scar.query.QueryInfoSignalGenerator;
import app.ads.scar.adapter.common.AdEventListener;
import app.ads.scar.adapter.common.SignalOutput;
import app.ads.scar.adapter.common.signals.RewardedAdSource;
import app.ads.scar.adapter.common.signals.ValueSupplier;
import app.ads.scar.adapter.gma.fullscreen.RewardedAdHolder;
import app.ads.scar.adapter.gma.fullscreen.ScarRewardedAd;

/** Unity SCAR on GMA: query infos per placement, and a rewarded ad's events. */
@RunWith(RobolectricTestRunner.class)
public class ScarSignalsTest {

    private final DartSide app = DartSide.start();

    @Test
    public void eachPlacementGetsItsQueryAndTheListenerHearsOnceAllAnswered() {
        ValueSupplier<QueryInfo> store = new ValueSupplier<>();
        List<Map<String, String>> collected = new ArrayList<>();
        new QueryInfoSignalGenerator(store).generateSignals(app.activity,
                new String[]{"inter-1"}, new String[]{"reward-1"}, output -> collected.add(output.getSignals()));
        assertEquals(0, collected.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, collected.size());
        assertEquals("query:INTERSTITIAL", collected.get(0).get("inter-1"));
        assertEquals("query:REWARDED", collected.get(0).get("reward-1"));
        assertEquals("query:REWARDED", store.get("reward-1").getQuery());
    }

    @Test
    public void noPlacementIsReportedAsUnsupported() {
        SignalOutput output = new SignalOutput();
        RewardedAdSource source = new RewardedAdSource();
        source.enter();
        new QueryInfoSignalGenerator(new ValueSupplier<>()).generateSignalWithoutPlacement(app.activity, true, output, source);
        assertEquals("Operation Not supported: GMA v2000 - SCAR signal retrieval without a placementId not relevant.", output.getErrorMessage());
        assertEquals(0, output.getSignals().size());
    }

    @Test
    public void rewardedAdReachesItsHolderAndForwardsTheShow() {
        List<String> events = new ArrayList<>();
        RewardedAdHolder holder = new RewardedAdHolder();
        ScarRewardedAd scar = new ScarRewardedAd(new Recorder(events), holder);
        RewardedAd.load(app.activity, "scar-unit", new AdRequest.Builder().build(), scar.getLoadCallback());
        assertNull(holder.getRewardedAd());
        shadowOf(Looper.getMainLooper()).idle();
        RewardedAd ad = holder.getRewardedAd();
        assertSame(scar.getLoadCallback(), scar.getLoadCallback());
        ad.show(app.activity, scar.getRewardListener());
        assertEquals(List.of("loaded", "opened", "impression", "reward", "closed"), events);
    }

    static final class Recorder implements AdEventListener {
        private final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdFailedToLoad(int code, String message) { events.add("load failed"); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onAdImpression() { events.add("impression"); }
        @Override public void onUserEarnedReward() { events.add("reward"); }
        @Override public void onAdClosed() { events.add("closed"); }
        @Override public void onAdFailedToShow(int code, String message) { events.add("show failed"); }
    }
}
