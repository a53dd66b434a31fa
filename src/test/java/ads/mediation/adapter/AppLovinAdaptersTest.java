package ads.mediation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.sdk.AdapterDriver;

/** The AppLovin MAX adapters, as the registry's factory makes them: load, show, reward; a hidden ad is loaded again. */
@RunWith(RobolectricTestRunner.class)
public class AppLovinAdaptersTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void interstitialRewardedAndBannerLoadAndShow() {
        assertEquals("[loaded, show, ready, loaded]", driver.run(AppLovinInterstitialAdapter.class));
        assertEquals("[loaded, show, resume, closed, loaded]", driver.run(RewardedAdapter.class));
        assertEquals("[loaded, view]", driver.run(BannerAdapter.class));
    }

    @Test
    public void rewardedReleasesAfterAFailedLoad() {
        // no unit: the load fails before the ad is made
        RewardedAdapter ad = (RewardedAdapter) driver.load(RewardedAdapter.class, "");
        assertEquals("[failed]", driver.events.toString());
        assertFalse(ad.isEnabled());
        ad.destroy();
    }
}
