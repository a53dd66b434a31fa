package renbezo.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.sdk.AdapterDriver;
import renbezo.mediation.sdk.adapters.applovin.AppLovinRewardedAd;
import renbezo.mediation.sdk.adapters.applovin.BannerAdapter;
import renbezo.mediation.sdk.adapters.applovin.InterstitialAdapter;

/** The AppLovin zone adapters MediationManager names, as the registry's factory makes them: load a zone, show it, reward. */
@RunWith(RobolectricTestRunner.class)
public class RenbezoAppLovinTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void interstitialRewardedAndBannerLoadAndShow() {
        assertEquals("[loaded, show, ready]", driver.run(InterstitialAdapter.class));
        String rewarded = driver.run(AppLovinRewardedAd.class);
        assertTrue(rewarded, rewarded.startsWith("[loaded, show") && rewarded.contains("resume") && rewarded.endsWith("closed]"));
        assertEquals("[loaded, view]", driver.run(BannerAdapter.class));
    }

    @Test
    public void aZoneLessLoadFails() {
        driver.load(InterstitialAdapter.class, "");
        assertEquals("[failed]", driver.events.toString());
    }
}
