package app.ads.admob;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ai.aigc_avatars.DartSide;

import app.lifecycle.tracker.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import misadex.common.base.ads.preload.RequestCallback;
import renbezo.sdk.core.common.ads.formats.banner.BannerAdBase;
import sdk.core.runtime.base.module.loader.Task2;

/** The AdMob banner MediationManager registers first: loads for a unit, hands its view out, counts the impression. */
@RunWith(RobolectricTestRunner.class)
public class MediationBannerTest {

    private final DartSide app = DartSide.start();

    {
        // the adapters take the foreground activity from the app's runtime holder
        AppContext.getInstance().onActivityResumed(app.activity);
    }
    private final List<String> events = new ArrayList<>();

    @Test
    public void bannerLoadsThenReportsAnImpressionWhenItsViewIsShownAgain() throws Exception {
        BannerAdBase ad = (BannerAdBase) Class.forName("MellaVel.ODOPPoiPo.ODOPPoiPo.admob.BannerAdAdapter")
                .getDeclaredConstructor().newInstance();
        ad.adUnitId = "unit";
        ad.callback = new RequestCallback() {
            @Override public void onSuccess(Task2 response) { events.add("loaded"); }
            @Override public void onError(String code, String message) { events.add("failed"); }
        };
        ad.adListener = new BannerAdBase.BannerListener() {
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdImpression() { events.add("impression"); }
            @Override public void onAdViewMissing(String message) { events.add("missing"); }
        };
        ad.load(new HashMap<>());
        shadowOf(Looper.getMainLooper()).idle();
        ad.getView();
        ad.getView();
        assertEquals(List.of("loaded", "impression", "impression"), events);
    }
}
