package app.ads.max;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.ai.aigc_avatars.DartSide;
import com.applovin.sdk.AppLovinSdk;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.loader.core.report.AdNetworkInitializer;
import ads.loader.base.LoadOptionsBase;
import ads.loader.base.NativeAdBase;
import app.ads.sdk.AdapterDriver;
import app.lifecycle.tracker.AppContext;

/** AppLovin MAX on the started app: the SDK start; app-open, interstitial, rewarded and banner ads,
 * made by the registry's factory, load and show (reward); a native ad loads, binds and reports click and revenue. */
@RunWith(RobolectricTestRunner.class)
public class MaxStartTest {
    private final DartSide app = DartSide.start();
    private final List<String> events = new ArrayList<>();
    private final AdapterDriver driver = new AdapterDriver(app.activity);

    {
        // the runtime holder follows the first started app of the test JVM: hand it this activity
        AppContext.getInstance().onActivityResumed(app.activity);
    }

    @After
    public void forgetThisStart() throws Exception {
        forgetMaxStarts();
    }

    @BeforeClass
    public static void forgetMaxStarts() throws Exception {
        // an earlier app's start whose callback never ran (its main looper was reset) stays "starting"
        for (String flag : new String[]{"initializing", "initializedWithoutUnits"}) {
            Field f = MaxSdkInitializer.class.getDeclaredField(flag);
            f.setAccessible(true);
            f.set(null, false);
        }
    }

    @Test
    public void maxStartsAndLaterStartsAnswerAtOnce() {
        // AppStartup lists MaxSdkInitializer, but on its hidden ("") key only the list's last entry stands
        MaxSdkInitializer.getInstance().initialize(app.activity, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppLovinSdk.getInstance(app.activity).isInitialized());
        MaxSdkInitializer.getInstance().initialize(app.activity, new AdNetworkInitializer.InitCallback() {
            @Override public void onSuccess() { events.add("ok"); }
            @Override public void onFailure(String error) { events.add("fail"); }
        });
        assertEquals("[ok]", events.toString());
    }

    @Test
    public void appOpenInterstitialRewardedAndBannerLoadAndShow() {
        // made by the registry's factory from the classes AppStartup names, loaded and shown as the runtime does
        assertShown("[loaded, show, resume]", AppOpenAdapter.class, "open-1");
        assertShown("[loaded, show, ready]", InterstitialAdapter.class, "inter-1");
        // the reward (the rewarded base's onResume), then closed
        assertShown("[loaded, resume, closed]", MaxRewardedAdapter.class, "reward-1");
        assertShown("[loaded, view]", AppLovinBannerAdapter.class, "banner-1");
    }

    @Test
    public void nativeLoadsBindsAndReportsClickAndRevenue() {
        AppLovinNativeAdLoader loader = (AppLovinNativeAdLoader) driver.load(AppLovinNativeAdLoader.class, "native-1", unit("native-1"));
        assertEquals("[loaded ad]", driver.events.toString());
        ((NativeAdBase) driver.response).eventListener = new NativeAdBase.EventListener() {
            @Override public void onClicked() { events.add("clicked"); }
            @Override public void onRevenuePaid() { events.add("revenue"); }
        };
        LoadOptionsBase layout = new LoadOptionsBase();
        layout.rootView = new FrameLayout(app.activity);
        ViewGroup shown = loader.nativeAdAdapter.renderAdView(layout);
        assertSame(shown, layout.rootView.getParent());
        shown.performClick();
        loader.load(new HashMap<>()); // no unit: fails at once
        assertEquals("[revenue, clicked]", events.toString());
        assertEquals("[loaded ad, failed]", driver.events.toString());
    }

    private static Map<String, Object> unit(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("", id); // the unit's key is a hidden string ("")
        return params;
    }

    private void assertShown(String expected, Class<?> adapter, String unit) {
        driver.events.clear();
        assertEquals(adapter.getName(), expected, driver.show(driver.load(adapter, unit, unit(unit))).toString());
        // the revenue pool before Adjust stops at its hidden ("") prefs keys: see GoogleRewardedTest
        for (Object tracked : Adjust.tracked) {
            assertFalse(tracked instanceof AdjustAdRevenue);
        }
    }
}
