package app.ads.admob;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.AdMobAppOpenAd;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.AdMobBannerAd;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.AdMobInterstitialAd;
import MellaVel.ODOPPoiPo.ODOPPoiPo.admob.BannerAdAdapter;
import app.ads.sdk.AdapterDriver;
import app.ads.sdk.core.base.provider.nativeads.BaseNativeAd;
import app.ads.sdk.core.base.provider.nativeads.NativeAdTemplate;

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
    public void theNativeAdsTakeInALayoutWhoseTitleIsNoTextView() {
        for (Class<?> adapter : new Class<?>[]{AdManagerBanner.class, AdMobBannerAd.class}) {
            driver.run(adapter);
            FrameLayout layout = new FrameLayout(driver.activity);
            NativeAdTemplate template = new NativeAdTemplate(layout);
            FrameLayout title = new FrameLayout(driver.activity);
            title.setId(View.generateViewId());
            layout.addView(title);
            template.titleId = title.getId();
            assertEquals(((BaseNativeAd) driver.response).createView(template), layout.getParent());
        }
    }

    @Test
    public void theRewardedLoadStopsAtItsHiddenClassCheckAndTheShowFails() {
        // the load first looks up a class by a hidden name (""): none is found, the load ends unanswered
        assertEquals("[event]", driver.run(RewardedAdapter.class));
    }
}
