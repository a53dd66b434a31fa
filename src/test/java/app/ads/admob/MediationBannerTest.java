package app.ads.admob;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.BannerAdAdapter;
import app.ads.sdk.AdapterDriver;
import sdk.core.runtime.base.module.loader.banner.BannerAdBase;

/** The AdMob banner MediationManager registers first, as the registry's factory makes it: its view shown again reports an impression. */
@RunWith(RobolectricTestRunner.class)
public class MediationBannerTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void theViewShownAgainReportsAnImpression() {
        BannerAdBase ad = (BannerAdBase) driver.load(BannerAdAdapter.class, "unit");
        // the first view taken is the one whose impression the load reported
        driver.show(ad);
        ad.createView();
        // the impression goes to the banner's report, which tells the banner's listener (onClose)
        assertEquals("[loaded, view, close]", driver.events.toString());
    }
}
