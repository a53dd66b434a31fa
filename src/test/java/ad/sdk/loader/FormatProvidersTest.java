package ad.sdk.loader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ai.aigc_avatars.DartSide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ad.loader.AdController;
import ad.loader.BaseAppOpenAdapter;
import ad.loader.NativeAdRequest;
import ads.loader.core.report.ReportContext;
import ads.loader.core.report.ReportParams;
import ads.loader.core.report.ReportScheduler;
import ads.mediation.interstitial.AdapterSettings;
import ads.mediation.interstitial.InterstitialAdManager;
import ads.mediation.interstitial.InterstitialResponse;
import ads.rewarded.BaseRewardedAdapter;
import ads.rewarded.RewardedAdManager;
import ads.rewarded.RewardedRequestData;
import app.config.ConfigStore;

/** The app-open, interstitial and rewarded providers: load through the placement's adapter, show, report. */
@RunWith(RobolectricTestRunner.class)
public class FormatProvidersTest {

    static final List<String> events = new ArrayList<>();
    private Activity activity;

    /** The network side of a placement: every adapter loads at once and runs its show callbacks. */
    public static class OpenNetwork extends BaseAppOpenAdapter {
        @Override public String getAppKey() { return ""; }
        @Override public String getUserId() { return ""; }
        @Override public String getModel() { return ""; }
        @Override public String getOsVersion() { return ""; }
        @Override public boolean isReady() { return true; }
        @Override public String getVersion() { return ""; }
        @Override public void load() { }
        @Override public void onParamsReady(Map<String, Object> params) { ((ReportScheduler) this).callback.onSuccess(null); }
        @Override public void doLoad(Activity a) { callback.onLoaded(); callback.onClosed(); }
    }

    /** A network whose load never answers. */
    public static class SilentOpenNetwork extends OpenNetwork {
        @Override public void onParamsReady(Map<String, Object> params) { }
    }

    public static class InterNetwork extends AdapterSettings {
        @Override public String getAppKey() { return ""; }
        @Override public String getUserId() { return ""; }
        @Override public String getModel() { return ""; }
        @Override public String getOsVersion() { return ""; }
        @Override public boolean isReady() { return true; }
        @Override public String getVersion() { return ""; }
        @Override public void load() { }
        @Override public void onParamsReady(Map<String, Object> params) { ((ReportScheduler) this).callback.onSuccess(null); }
        @Override public void doStart(Activity a) { listener.onShown(); listener.onClosed(); }
    }

    public static class RewardNetwork extends BaseRewardedAdapter {
        @Override public String getAppKey() { return ""; }
        @Override public String getUserId() { return ""; }
        @Override public String getModel() { return ""; }
        @Override public String getOsVersion() { return ""; }
        @Override public boolean isReady() { return true; }
        @Override public String getVersion() { return ""; }
        @Override public void load() { }
        @Override public void onParamsReady(Map<String, Object> params) { ((ReportScheduler) this).callback.onSuccess(null); }
        @Override public void presentAd(Activity a) { callback.onAdShown(); callback.onRewardEarned(); callback.onRewardedVideoAdClosed(); }
    }

    public static class NativeNetwork extends ad.view.AdAdapter {
        @Override public String getAppKey() { return ""; }
        @Override public String getUserId() { return ""; }
        @Override public String getModel() { return ""; }
        @Override public String getOsVersion() { return ""; }
        @Override public String getVersion() { return ""; }
        @Override public void load() { }
        @Override public void onParamsReady(Map<String, Object> params) { callback.onSuccess(null); }
    }

    static final class Recorder implements AdListener, AdListener2 {
        @Override public void onResult(ReportParams info) { events.add("failed"); }
        @Override public void onAdLoaded() { events.add("loaded"); }
        @Override public void onAdStart(ReportContext ad) { events.add("start"); }
        @Override public void onAdLoad(ReportContext ad) { events.add("load"); }
        @Override public void onAdClosed(ReportContext ad) { events.add("closed"); }
        @Override public void onAdReward(ReportContext ad) { events.add("reward"); }
        @Override public void onAdError(ReportParams error) { events.add("error"); }
        @Override public void onAdImpression(ReportContext ad) { events.add("impression"); }
        @Override public void onAdExpired(ReportContext ad) { events.add("expired"); }
        @Override public void onAdRewardGranted(ReportContext ad) { events.add("granted"); }
    }

    @Before
    public void start() {
        events.clear();
        activity = DartSide.start().activity;
    }

    private void run(AdProvider provider, String placement, Class<?> network, AdRequestData request) {
        ConfigStore.getInstance().put(placement, "net", network.getName(), "1");
        Recorder recorder = new Recorder();
        provider.addResultListener(recorder);
        provider.addListener(recorder);
        request.slotId = placement + "-slot";
        provider.setParams(request);
        ShadowLooper.idleMainLooper();
        provider.show(activity);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void appOpenLoadsAndShows() {
        run(new AdController("open"), "open", OpenNetwork.class, new NativeAdRequest());
        assertEquals("[loaded, closed, expired]", events.toString());
    }

    @Test
    public void interstitialLoadsAndShows() {
        run(new InterstitialAdManager("inter"), "inter", InterNetwork.class, new InterstitialResponse());
        assertEquals("[loaded, start, expired]", events.toString());
    }

    @Test
    public void rewardedLoadsShowsAndRewards() {
        run(new RewardedAdManager("reward"), "reward", RewardNetwork.class, new RewardedRequestData());
        assertEquals("[loaded, closed, granted, expired]", events.toString());
    }

    @Test
    public void nativeSourceLoads() {
        ConfigStore.getInstance().put("native", "net", NativeNetwork.class.getName(), "1");
        ad.view.AdSource source = new ad.view.AdSource("native");
        source.setListener(new ad.view.NativeAdInitListener() {
            @Override public void onAdLoaded(ReportParams data) { events.add("failed"); }
            @Override public void onNativeAdLoaded() { events.add("loaded"); }
        });
        ad.view.AdRequest2 request = new ad.view.AdRequest2();
        request.slotId = "native-slot";
        source.fetchAd(request);
        ShadowLooper.idleMainLooper();
        assertEquals("[loaded]", events.toString());
        source.getAdLoader().destroy(); // the network handed no tracker
    }

    @Test
    public void placementWithoutAdapterFailsAndShowsNothing() {
        run(new AdController("none"), "none", Object.class, new NativeAdRequest());
        assertEquals("[failed, error]", events.toString());
    }

    @Test
    public void appOpenLoadThatNeverAnswersTimesOut() throws Exception {
        ConfigStore.getInstance().put("silent", "net", SilentOpenNetwork.class.getName(), "1");
        AdController provider = new AdController("silent");
        provider.addResultListener(new Recorder());
        NativeAdRequest request = new NativeAdRequest();
        request.slotId = "silent-slot";
        provider.setParams(request);
        for (int i = 0; i < 350 && events.isEmpty(); i++) { // the load's timeout is 30 s
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("[failed]", events.toString());
    }
}
