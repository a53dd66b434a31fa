package app.ads.sdk;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.adapter2.BannerAdapter;
import app.ads.adapter2.NativeAdLoader;
import app.ads.adapter2.PangleAppOpenAdapter;
import app.ads.adapter2.PangleInitManager;
import app.ads.adapter2.RewardedVideoAdapter;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;

/** The request-type adapters (Pangle, InMobi) as the registry's factory makes them: request a unit, report loaded, show, report the show's events. */
@RunWith(RobolectricTestRunner.class)
public class AdapterLoadShowTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void pangleAndInMobiLoadShowAndReward() {
        assertEquals("[loaded, show, resume, closed]", driver.run(app.ads.adapter2.RewardedVideoAdapter.class));
        assertEquals(true, driver.run(misadex.mediation.sdk.adapters.inmobi.InMobiInterstitialAdapter.class).startsWith("[loaded, show"));
    }

    @Test
    public void aUnitTheNetworkCannotReadFailsTheRequest() {
        driver.load(misadex.mediation.sdk.adapters.inmobi.InMobiInterstitialAdapter.class, "not-a-number");
        assertEquals("[failed]", driver.events.toString());
    }

    @Test
    public void pangleRequestsFailWhenTheSdkDoesNotStart() throws Exception {
        // the Pangle start fails without the config's app id; an earlier test's start stays in the stand-in
        AppContext.loaderConfigs.put("", new Attribute());
        Field started = PAGSdk.class.getDeclaredField("initSuccess");
        started.setAccessible(true);
        started.set(null, false);
        Class<?>[] adapters = {BannerAdapter.class, PangleAppOpenAdapter.class, NativeAdLoader.class, RewardedVideoAdapter.class};
        for (Class<?> adapter : adapters) {
            PangleInitManager.getInstance().setReady(false);
            PangleInitManager.getInstance().setPending(false);
            driver.events.clear();
            driver.load(adapter, "1234");
            assertEquals(adapter.getName(), "[failed]", driver.events.toString());
        }
    }
}
