package app.ads.admob;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.AdMobAppOpenAd;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.AdMobBannerAd;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.AdMobInterstitialAd;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.BannerAdAdapter;
import app.ads.sdk.AdapterDriver;

/** The Google adapters MediationManager names, as the registry's factory makes them: each loads a unit, reports it and shows it. */
@RunWith(RobolectricTestRunner.class)
public class AdMobAdaptersTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void eachFormatLoadsAndShowsThroughTheRegistry() {
        assertEquals("[loaded, show, ready]", driver.run(AdManagerInterstitial.class));
        assertEquals("[loaded, show, resume]", driver.run(AppOpenAdProvider.class));
        assertEquals("[loaded, view]", driver.run(AdManagerBannerAdapter.class));
        assertEquals("[loaded ad]", driver.run(AdManagerBanner.class));
        assertEquals("[loaded, show, ready]", driver.run(AdMobInterstitialAd.class));
        assertEquals("[loaded, show, resume]", driver.run(AdMobAppOpenAd.class));
        assertEquals("[loaded, view]", driver.run(BannerAdAdapter.class));
        assertEquals("[loaded ad]", driver.run(AdMobBannerAd.class));
    }

    @Test
    public void theRewardedLoadStopsAtItsHiddenClassCheckAndTheShowFails() {
        // the load first looks up a class by a hidden name (""): none is found, the load ends unanswered
        assertEquals("[event]", driver.run(RewardedAdapter.class));
    }
}
