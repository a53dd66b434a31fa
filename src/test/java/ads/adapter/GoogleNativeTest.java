package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ad.view.LoadOptionsBase;
import app.ads.revenue.AdInfo;

/** The Google native loader: loads through the SDK, fills the ad's texts and views, reports its paid event. */
@RunWith(RobolectricTestRunner.class)
public class GoogleNativeTest {

    private final DartSide app = DartSide.start();
    private final List<Object> loaded = new ArrayList<>();

    @Test
    public void loadsBindsAndReportsRevenue() {
        AdLoader2 ad = new AdLoader2(app.activity, "unit-1", new AdLoader2.NativeAdListener() {
            @Override public void onAdLoaded(ad.view.NativeAd data) { loaded.add(data); }
            @Override public void onError(int code, String message) { loaded.add(code); }
        });
        AdInfo info = new AdInfo();
        ad.setRecord(info);
        ad.loadAd(app.activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, loaded.size());
        assertSame(ad, loaded.get(0));
        assertEquals("Ad", ad.getBody()); // the headline, kept under the body's name
        assertEquals(0.001, info.getRevenue(), 1e-9); // the paid event's 1000 micros

        LinearLayout layout = new LinearLayout(app.activity);
        TextView title = new TextView(app.activity);
        title.setId(11);
        layout.addView(title);
        LoadOptionsBase options = new LoadOptionsBase();
        options.adContainerView = layout;
        options.titleViewId = 11;
        ad.createView(options);
        assertEquals("Ad", title.getText().toString());
    }
}
