package ads.banner.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.ai.aigc_avatars.DartSide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import ads.loader.core.report.ReportScheduler;
import app.config.ConfigStore;

/** The banner view: loads its unit through the placement's adapter and, while on screen, shows the adapter's view. */
@RunWith(RobolectricTestRunner.class)
public class BannerView2Test {

    static final List<String> events = new ArrayList<>();

    public static class BannerNetwork extends AdManager {
        static BannerNetwork last;
        private final View view = new View(app.lifecycle.tracker.AppContext.getContext());
        { last = this; }
        @Override public String getAppKey() { return ""; }
        @Override public String getUserId() { return ""; }
        @Override public String getModel() { return ""; }
        @Override public String getOsVersion() { return ""; }
        @Override public String getVersion() { return ""; }
        @Override public void load() { }
        @Override public void onParamsReady(Map<String, Object> params) { ((ReportScheduler) this).callback.onSuccess(null); }
        @Override public void onPrepare() { events.add("visible"); }
        @Override public void onDismiss() { events.add("hidden"); }
        @Override public View getView() { return view; }
    }

    @Before
    public void clearEvents() {
        events.clear();
    }

    /** A banner view for the unit as the activity's content, its unit's network the given class. */
    public static BannerView2 onScreen(Activity activity, String unitId, Class<?> network) {
        ConfigStore.getInstance().put(unitId, "net", network.getName(), "1");
        BannerView2 banner = new BannerView2(activity);
        activity.setContentView(banner);
        banner.setUnitId(unitId);
        return banner;
    }

    /** Loads the banner for the slot and runs the main looper. */
    public static void load(BannerView2 banner, String slotId) {
        BannerRequest request = new BannerRequest();
        request.slotId = slotId;
        banner.loadAd(request);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loadsAndShowsBannerOnScreen() {
        BannerView2 banner = onScreen(DartSide.start().activity, "banner", BannerNetwork.class);
        banner.setBannerLoadListener(new BannerLoadListener() {
            @Override public void onError(ReportParams error) { events.add("failed"); }
            @Override public void onAdClosed() { events.add("ready"); }
        });
        banner.setBannerEventListener(new AdContentListener() {
            @Override public void onShow(ReportContext ad) { events.add("show"); }
            @Override public void onLoad(ReportContext ad) { events.add("load"); }
        });
        load(banner, "banner-slot");
        assertEquals("[ready, visible, show]", events.toString());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void aShowReportedOffTheMainThreadAfterDestroyIsDropped() throws Exception {
        BannerView2 banner = onScreen(DartSide.start().activity, "banner-3", BannerNetwork.class);
        banner.setBannerEventListener(new AdContentListener() {
            @Override public void onShow(ReportContext ad) { events.add("show"); }
            @Override public void onLoad(ReportContext ad) { events.add("load"); }
        });
        load(banner, "banner-3-slot");
        events.clear();
        Thread network = new Thread(BannerNetwork.last.timeout::onRefresh);
        network.start();
        network.join();
        banner.destroy();
        ShadowLooper.idleMainLooper();
        assertEquals("[hidden]", events.toString());
    }

    @Test
    public void staysHiddenWhileItsWindowIsHidden() {
        BannerView2 banner = onScreen(DartSide.start().activity, "banner-2", BannerNetwork.class);
        load(banner, "banner-2-slot");
        events.clear();
        // the window goes, then the view itself is made visible: the window is still hidden
        banner.dispatchWindowVisibilityChanged(View.GONE);
        banner.setVisibility(View.VISIBLE);
        assertEquals("[hidden, hidden]", events.toString());
    }
}
