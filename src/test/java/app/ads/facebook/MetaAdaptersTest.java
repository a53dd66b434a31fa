package app.ads.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.sdk.AdapterDriver;
import app.ads.sdk.core.model.formats.nativead.BaseNativeAd;
import app.ads.sdk.core.model.formats.nativead.NativeViewBinder;

/** The Meta adapters MediationManager names, as the registry's factory makes them: load, show, reward. */
@RunWith(RobolectricTestRunner.class)
public class MetaAdaptersTest {
    private final AdapterDriver driver = AdapterDriver.started();

    @After
    public void forgetSdkStarts() {
        AdapterDriver.forgetSdkStarts();
    }

    @Test
    public void eachFormatLoadsAndShowsThroughTheRegistry() {
        assertEquals("[loaded, show, ready]", driver.run(InterstitialAdapter.class));
        assertEquals("[loaded ad]", driver.run(NativeAdapter.class));
        BaseNativeAd ad = (BaseNativeAd) driver.response;
        ad.adListener = new BaseNativeAd.AdListener() {
            @Override public void onAdClicked(Object clicked) { }
            @Override public void onAdImpression() { driver.events.add("impression"); }
        };
        NativeViewBinder binder = new NativeViewBinder();
        binder.layoutView = new FrameLayout(driver.activity);
        assertNotNull(ad.getView(binder));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded ad, impression]", driver.events.toString());
        assertEquals("[loaded, view]", driver.run(BannerAdapter.class));
        assertEquals("[loaded, show, resume, closed]", driver.run(FacebookRewardedVideoAdapter.class));
        assertEquals("[loaded, show, resume, pause]", driver.run(FacebookRewardedInterstitialAdapter.class));
    }

    @Test
    public void aLoadWithoutPlacementFails() {
        driver.load(InterstitialAdapter.class, "");
        assertEquals("[failed]", driver.events.toString());
    }
}
