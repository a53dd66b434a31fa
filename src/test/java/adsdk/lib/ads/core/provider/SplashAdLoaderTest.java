package adsdk.lib.ads.core.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.sdk.loader.AdListener2;
import ad.sdk.loader.AdRequestData;
import ads.loader.core.report.ReportParams;
import adsdk.lib.ads.core.loader.report.AdCallbacks;
import app.ads.core.runtime.config.remote.Switches;

/** The promo (house) ad provider: with the ad switch off a load reports its failure and nothing loads; its page fails only on its own (main-frame) error, and without its ad it closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {

    @After
    public void switchBackOn() {
        Switches.getInstance().setEnabled(true);
    }

    @Test
    public void loadWithTheSwitchOffReportsFailure() {
        Switches.getInstance().setEnabled(false);
        List<Object> results = new ArrayList<>();
        SplashAdLoader loader = new SplashAdLoader("Sketch_splash_inter");
        loader.addResultListener(new AdListener2() {
            @Override
            public void onResult(ReportParams info) {
                results.add(info);
            }

            @Override
            public void onAdLoaded() {
                results.add("loaded");
            }
        });
        AdRequestData request = new AdRequestData() { };
        request.slotId = "slot1";
        loader.setParams(request);
        ShadowLooper.idleMainLooper();

        assertEquals(1, results.size());
        assertNotNull((ReportParams) results.get(0));
        assertEquals("slot1", loader.getParams().getOrigin());
    }

    @Test
    public void promoPageWithAMissingImageStillFinishes() {
        List<String> events = new ArrayList<>();
        PromoWebView page = new PromoWebView(RuntimeEnvironment.getApplication());
        page.setEventListener(new AdCallbacks.Callback() {
            public void onCancel() { events.add("finished"); }
            public void onError(ReportParams error) { events.add("error"); }
            public void onClick(View view) { }
        });
        WebViewClient client = Shadows.shadowOf(page).getWebViewClient();
        client.onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://promo.test/icon.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        }, null);
        client.onPageFinished(page, "https://promo.test/");
        assertEquals(List.of("finished"), events);
    }

    @Test
    public void promoPageOpenedWithoutItsAdFinishesAndStops() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromoActivity page = new PromoActivity();
        page.onCreate(null, activity);
        page.onResume(activity);
        page.onStop(activity);
        assertTrue(activity.isFinishing());
    }
}
