package app.ads.unity;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.sdk.AdapterDriver;
import app.ads.sdk.adapters.unity.UnityFullscreenAd;

/** The Unity adapters, as the registry's factory makes them: load a placement, show it, report its events. */
@RunWith(RobolectricTestRunner.class)
public class UnityAdaptersTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void rewardedFullscreenAndBannerLoadAndShow() {
        assertEquals("[loaded, show, resume, pause, closed]", driver.run(UnityRewardedAdapter.class));
        assertEquals("[loaded, show, dismiss, ready]", driver.run(UnityFullscreenAd.class));
        assertEquals("[loaded, view]", driver.run(UnityBannerAdapter.class));
    }
}
