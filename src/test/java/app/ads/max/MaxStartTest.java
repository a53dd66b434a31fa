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
import ads.loader.base.AdAdapter;
import ads.loader.base.BaseAppOpenAdapter;
import ads.loader.base.LoadOptionsBase;
import ads.loader.base.NativeAdBase;
import ads.loader.core.AdapterSettings;
import ads.loader.core.report.ReportParams;
import app.ads.sdk.loader.interstitial.BaseInterstitialAdapter;
import app.lifecycle.tracker.AppContext;

/** AppLovin MAX on the started app: the SDK start; app-open, interstitial and
 * rewarded ads load and show (reward); a native ad loads, binds and reports click and revenue. */
@RunWith(RobolectricTestRunner.class)
public class MaxStartTest {
    private final DartSide app = DartSide.start();
    private final List<String> events = new ArrayList<>();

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
    public void appOpenLoadsAndShows() {
        // AppStartup's registry creates the adapter by class name, sets its listeners and loads
        AppOpenAdapter ad = new AppOpenAdapter();
        ad.loadListener = new BaseAppOpenAdapter.LoadListener() {
            @Override public void onLoaded(Object loaded) { events.add("loaded"); }
            @Override public void onLoadFailed(String code, String message) { events.add("failed"); }
        };
        ad.showListener = new BaseAppOpenAdapter.ShowListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdCompleted() { events.add("completed"); }
            @Override public void onReport(ReportParams error) { events.add("error"); }
        };
        ad.load(unit("open-1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isLoaded());
        ad.show(app.activity);
        assertShown("[loaded, shown, closed]");
    }

    @Test
    public void interstitialLoadsAndShows() {
        InterstitialAdapter ad = new InterstitialAdapter();
        ad.adLoadCallback = new AdapterSettings.LoadCallback() {
            @Override public void onSuccess(Object loaded) { events.add("loaded"); }
            @Override public void onFailure(String code, String message) { events.add("failed"); }
        };
        ad.listener = new AdapterSettings.ShowListener() {
            @Override public void onShown() { events.add("shown"); }
            @Override public void onClicked() { events.add("clicked"); }
            @Override public void onClosed() { events.add("closed"); }
            @Override public void onShowFailed(ReportParams error) { events.add("error"); }
        };
        ad.configure(unit("inter-1"));
        shadowOf(Looper.getMainLooper()).idle();
        ad.show(app.activity);
        assertShown("[loaded, shown, closed]");
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        MaxRewardedAdapter ad = new MaxRewardedAdapter();
        ad.loadListener = new BaseInterstitialAdapter.LoadListener() {
            @Override public void onLoaded(Object loaded) { events.add("loaded"); }
            @Override public void onLoadFailed(String code, String message) { events.add("failed"); }
        };
        ad.showListener = new BaseInterstitialAdapter.ShowListener() {
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdCompleted() { events.add("reward"); }
            @Override public void onAdShowFailed(String code, String message) { events.add("error"); }
            @Override public void onRewardedVideoAdClosed() { events.add("rewardClosed"); }
        };
        ad.load(unit("reward-1"));
        shadowOf(Looper.getMainLooper()).idle();
        ad.show(app.activity);
        assertShown("[loaded, reward, rewardClosed]");
    }

    @Test
    public void nativeLoadsBindsAndReportsClickAndRevenue() {
        AppLovinNativeAdLoader loader = new AppLovinNativeAdLoader();
        loader.loadListener = new AdAdapter.LoadListener() {
            @Override public void onLoaded(Object loaded) {
                events.add("loaded");
                ((NativeAdBase) loaded).eventListener = new NativeAdBase.EventListener() {
                    @Override public void onClicked() { events.add("clicked"); }
                    @Override public void onRevenuePaid() { events.add("revenue"); }
                };
            }
            @Override public void onLoadFailed(String code, String message) { events.add("failed"); }
        };
        loader.load(unit("native-1"));
        shadowOf(Looper.getMainLooper()).idle();
        LoadOptionsBase layout = new LoadOptionsBase();
        layout.rootView = new FrameLayout(app.activity);
        ViewGroup shown = loader.nativeAdAdapter.renderAdView(layout);
        assertSame(shown, layout.rootView.getParent());
        shown.performClick();
        loader.load(new HashMap<>()); // no unit: fails at once
        assertShown("[loaded, revenue, clicked, failed]");
    }

    private static Map<String, Object> unit(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("", id); // the unit's key is a hidden string ("")
        return params;
    }

    private void assertShown(String expected) {
        assertEquals(expected, events.toString());
        // the revenue pool before Adjust stops at its hidden ("") prefs keys: see GoogleRewardedTest
        for (Object tracked : Adjust.tracked) {
            assertFalse(tracked instanceof AdjustAdRevenue);
        }
    }
}
