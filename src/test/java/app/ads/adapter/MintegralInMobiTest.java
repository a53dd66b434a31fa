package app.ads.adapter;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.sdk.AdapterDriver;
import misadex.mediation.sdk.adapters.inmobi.InMobiBannerAdapter;

/** The Mintegral rewarded and InMobi banner adapters, as the registry's factory makes them: load, show, report. */
@RunWith(RobolectricTestRunner.class)
public class MintegralInMobiTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void mintegralRewardedAndInMobiBannerLoadAndShow() {
        assertEquals("[loaded, show, closed, resume]", driver.run(RewardVideoAdapter.class));
        assertEquals("[loaded, view]", driver.run(InMobiBannerAdapter.class));
    }
}
