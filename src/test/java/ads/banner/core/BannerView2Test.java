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
        private final View view = new View(app.lifecycle.tracker.AppContext.getContext());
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

    @Test
    public void loadsAndShowsBannerOnScreen() {
        Activity activity = DartSide.start().activity;
        ConfigStore.getInstance().put("banner", "net", BannerNetwork.class.getName(), "1");
        BannerView2 banner = new BannerView2(activity);
        activity.setContentView(banner);
        banner.setBannerLoadListener(new BannerLoadListener() {
            @Override public void onError(ReportParams error) { events.add("failed"); }
            @Override public void onAdClosed() { events.add("ready"); }
        });
        banner.setBannerEventListener(new AdContentListener() {
            @Override public void onShow(ReportContext ad) { events.add("show"); }
            @Override public void onLoad(ReportContext ad) { events.add("load"); }
        });
        banner.setUnitId("banner");
        BannerRequest request = new BannerRequest();
        request.slotId = "banner-slot";
        banner.loadAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals("[ready, visible, show]", events.toString());
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void staysHiddenWhileItsWindowIsHidden() {
        Activity activity = DartSide.start().activity;
        ConfigStore.getInstance().put("banner-2", "net", BannerNetwork.class.getName(), "1");
        BannerView2 banner = new BannerView2(activity);
        activity.setContentView(banner);
        banner.setUnitId("banner-2");
        BannerRequest request = new BannerRequest();
        request.slotId = "banner-2-slot";
        banner.loadAd(request);
        ShadowLooper.idleMainLooper();
        events.clear();
        // the window goes, then the view itself is made visible: the window is still hidden
        banner.dispatchWindowVisibilityChanged(View.GONE);
        banner.setVisibility(View.VISIBLE);
        assertEquals("[hidden, hidden]", events.toString());
    }
}
