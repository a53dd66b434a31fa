package vungle.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.sdk.AdapterDriver;

/** The Vungle adapters, as the registry's factory makes them: load a placement, play it, report its events. */
@RunWith(RobolectricTestRunner.class)
public class VungleAdaptersTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void interstitialRewardedAndBannerPlay() {
        assertEquals("[loaded, show, ready]", driver.run(VungleInterstitialAdapter.class));
        assertEquals("[loaded, show, resume, pause, closed]", driver.run(VungleRewardedAdapter.class));
        // the banner logs its impression as its view is taken: the banner's report (onClose is the base's "shown")
        assertEquals("[loaded, close, view]", driver.run(VungleBannerAdapter.class));
    }
}
