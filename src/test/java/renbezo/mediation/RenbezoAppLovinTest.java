package renbezo.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.sdk.AdapterDriver;
import misadex.common.base.ads.preload.RequestCallback;
import renbezo.mediation.sdk.core.config.AdConfig2;
import sdk.core.runtime.base.module.loader.AdBase;
import sdk.core.runtime.base.module.loader.Task2;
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

    /** A bid's token load begun on a zone adapter, not yet delivered; its load result goes to the driver's events. */
    private AdBase tokenLoadBegun(AdBase ad) {
        Map<String, Object> params = new HashMap<>();
        params.put("", new AdConfig2("token")); // the token's key is a hidden (here empty) string
        ad.setPageName("1234");
        ad.reportResult(params, new RequestCallback() {
            @Override public void onSuccess(Task2 response) { driver.events.add("loaded"); }
            @Override public void onError(String code, String message) { driver.events.add("failed"); }
        });
        return ad;
    }

    @Test
    public void aBannerDestroyedBeforeItsTokenAdArrivesIsNotRendered() {
        tokenLoadBegun(new BannerAdapter()).finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", driver.events.toString());
    }

    @Test
    public void aShowBeforeTheAdArrivesTellsTheListener() {
        assertEquals("[result, loaded]", driver.show(tokenLoadBegun(new InterstitialAdapter())).toString());
        driver.events.clear();
        assertEquals("[event, loaded]", driver.show(tokenLoadBegun(new AppLovinRewardedAd())).toString());
    }
}
