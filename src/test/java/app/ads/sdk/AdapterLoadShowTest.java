package app.ads.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
