package app.ads.loader;

import static org.junit.Assert.assertEquals;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.banner.core.BannerView2;
import ads.banner.core.BannerView2Test;
import app.ads.core.runtime.config.remote.AdUnitValidator;
import app.ads.revenue.AdInfo;

/** The ads loader's events: a banner's show, a load's timeout, the pending loads after the start. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderEventsTest {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    /** BannerView2Test's banner network, without its own event list. */
    public static class BannerNetwork extends BannerView2Test.BannerNetwork {
        @Override public void onPrepare() { }
        @Override public void onDismiss() { }
    }

    @Test
    public void bannerShownOnScreenIsReportedAsShown() {
        BannerView2 view = BannerView2Test.onScreen(DartSide.start().activity, "banner", BannerNetwork.class);
        new BannerAdImpl("banner", view).setListener(new AdInteractionListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdFailed() { events.add("failed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
        });
        BannerView2Test.load(view, "banner-slot");
        assertEquals("[shown]", events.toString());
    }

    @Test
    public void loadWithoutTargetingTimesOutAfterTheDefaultDelay() {
        BaseAdLoader2 loader = new BaseAdLoader2("no-answer") {
            @Override public String getName() { return "test"; }
            @Override public void loadAd(AdTargeting targeting) { }
        };
        loader.setListener(new AdLoadCallback() {
            @Override public void onAdLoaded(String adUnitId) { events.add("loaded"); }
            @Override public void onAdReady(String adUnitId, LoadedAd ad) { events.add("timeout"); }
        });
        loader.requestAd(null);
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertEquals("[timeout]", events.toString());
    }

    private PendingLoad pending(String unitId) {
        return new PendingLoad() {
            @Override public String getKey() { return unitId; }
            @Override public void load() { events.add(unitId); }
        };
    }

    @Test
    public void pendingLoadsSkipACachedUnitAndLoadTheRest() throws Exception {
        DartSide.start();
        AdUnitValidator.getInstance().register("pending-cached", "native", "pc");
        AdUnitValidator.getInstance().register("pending-other", "native", "po");
        ResourceCache.getInstance().addToCache("pending-cached", new AdSource() {
            @Override public void setExtraInfo(String extraInfo) { }
            @Override public void setUnitId(String adUnitId) { }
            @Override public AdInfo getTrackInfo() { return null; }
            @Override public boolean canShow() { return true; }
            @Override public boolean isExpired() { return false; }
        });
        ResourceCache.getInstance().addPending(pending("pending-cached"));
        ResourceCache.getInstance().addPending(pending("pending-other"));
        ResourceCache.getInstance().processPending();
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("[pending-other]", events.toString());
    }
}
