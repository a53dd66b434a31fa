package app.ads.facebook;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.sdk.AdapterDriver;

/** The Meta adapters MediationManager names, as the registry's factory makes them: load, show, reward. */
@RunWith(RobolectricTestRunner.class)
public class MetaAdaptersTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void eachFormatLoadsAndShowsThroughTheRegistry() {
        assertEquals("[loaded, show, ready]", driver.run(InterstitialAdapter.class));
        assertEquals("[loaded ad]", driver.run(NativeAdapter.class));
        assertEquals("[loaded, view]", driver.run(BannerAdapter.class));
        assertEquals("[loaded, show, resume, closed]", driver.run(FacebookRewardedVideoAdapter.class));
        assertEquals("[loaded, show, resume, pause]", driver.run(FacebookRewardedInterstitialAdapter.class));
    }

    @Test
    public void aLoadWithoutPlacementFails() {
        driver.load(InterstitialAdapter.class, "");
        assertEquals("[failed]", driver.events.toString());
    }
}
