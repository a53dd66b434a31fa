package app.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.aigc_avatars.DartSide;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.MobileAdsInitializer;
import sdk.core.runtime.base.module.loader.InitTask;

/** The Google SDK start the AdMob adapters ask for before their first load. */
@RunWith(RobolectricTestRunner.class)
public class AdMobInitTest {

    private final DartSide app = DartSide.start();
    private final List<String> events = new ArrayList<>();

    private InitTask.CompletionListener listener() {
        return new InitTask.CompletionListener() {
            @Override public void onSuccess() { events.add("ok"); }
            @Override public void onFailure(String error) { events.add("fail " + error); }
        };
    }

    @Test
    public void mobileAdsStartsOnTheMainThreadThenEveryLaterRequestIsToldAtOnce() {
        MobileAdsInitializer.getInstance().load(listener());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MobileAds.isInitialized());
        assertEquals(List.of("ok"), events);
        AdMobInitializer.getInstance().load(listener());
        assertEquals(List.of("ok", "ok"), events);
    }
}
