package MellaVel.ODOPPoiPo.ODOPPoiPo.admob;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Google app-open and rewarded ads are released before any ad has loaded. */
@RunWith(RobolectricTestRunner.class)
public class AdMobDestroyTest {

    @Test
    public void appOpenDestroyBeforeAnyLoad() {
        AdMobAppOpenAd ad = new AdMobAppOpenAd();
        ad.destroy();
        assertFalse(ad.isAdLoaded());
    }

    @Test
    public void rewardedDestroyBeforeAnyLoadAndAgain() {
        AdMobRewardedAd ad = new AdMobRewardedAd();
        ad.destroy();
        ad.destroy();
        assertFalse(ad.isAdLoaded());
    }
}
