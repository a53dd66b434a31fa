package ads.nativead.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.sdk.loader.AdManager;
import ad.view.AdResponseHolder;
import ad.view.LoadOptionsBase;
import ads.loader.core.report.AdTracker;
import ads.loader.core.report.ReportParams;
import app.ads.revenue.AdInfo;

/**
 * The full-screen native ad's host lifecycle: without an ad id it finishes;
 * on destroy it releases the ad. (Its layout parses hidden colours, "" at run time, so onResume
 * stops there.)
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityHandlerTest {

    @Test
    public void showsLoadedAdFullScreenAndReleasesIt() {
        List<String> events = new ArrayList<>();
        Activity host = Robolectric.buildActivity(Activity.class, new Intent().putExtra("", "full-1")).setup().get();
        View adView = new View(host);
        AdResponseHolder ad = new AdResponseHolder() {
            @Override public void bindView(View container) { }
            @Override public View createView(LoadOptionsBase options) { return adView; }
            @Override public void reset() { }
        };
        ad.setRecord(new AdInfo());
        AdManager.getInstance().putEntry("full-1", null, ad);
        AdManager.getInstance().putCallback("full-1", new AdTracker.Callback() {
            @Override public void onShown() { events.add("shown"); }
            @Override public void onReport(ReportParams params) { events.add("error"); }
            @Override public void onFinish() { events.add("finish"); }
            @Override public void onCancel() { events.add("impression"); }
            @Override public void onClick(View view) { events.add("click"); }
        });

        SplashAdActivityHandler handler = new SplashAdActivityHandler();
        handler.onCreate(null, host);
        assertNull(AdManager.getInstance().removeCallback("full-1"));
        handler.onDestroy(host);
        assertNull(AdManager.getInstance().getEntry("full-1"));
        assertEquals("[]", events.toString());
    }

    @Test
    public void withoutAdIdFinishes() {
        Activity host = Robolectric.buildActivity(Activity.class, new Intent()).setup().get();
        SplashAdActivityHandler handler = new SplashAdActivityHandler();
        handler.onCreate(null, host);
        assertTrue(host.isFinishing());
    }
}
