package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import misadex.common.base.ads.preload.RequestCallback;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.AdBase;
import sdk.core.runtime.base.module.loader.Task2;
import sdk.core.runtime.base.module.loader.network.AdNetworkBase;
import sdk.core.runtime.base.module.loader.network.AdNetworkListener;
import sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter;
import sdk.core.runtime.base.module.loader.rewarded.RewardedAdListener;

/** Network adapters as the runtime drives them: request a unit, report loaded, show, report the show's events. */
@RunWith(RobolectricTestRunner.class)
public class AdapterLoadShowTest {

    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private void request(AdBase adapter, String unit) {
        Attribute config = new Attribute();
        config.setKey("key-1");
        config.setValue("app-1");
        config.onValueChange("id-key");
        AppContext.loaderConfigs.put("", config);
        adapter.setPageName(unit);
        adapter.reportResult(new HashMap<>(), new RequestCallback() {
            @Override public void onSuccess(Task2 response) { events.add("loaded"); }
            @Override public void onError(String code, String message) { events.add("failed"); }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdNetworkListener networkListener() {
        return new AdNetworkListener() {
            @Override public void onClick() { events.add("click"); }
            @Override public void onReady() { events.add("ready"); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onClose() { events.add("close"); }
            @Override public void onError() { events.add("error"); }
            @Override public void onDismiss() { events.add("dismiss"); }
            @Override public void onResult(AdError2 error) { events.add("result"); }
        };
    }

    private RewardedAdListener rewardedListener() {
        return new RewardedAdListener() {
            @Override public void onStop() { events.add("stop"); }
            @Override public void onRewardedVideoAdClosed() { events.add("closed"); }
            @Override public void onShow() { events.add("show"); }
            @Override public void onResume() { events.add("resume"); }
            @Override public void onPause() { events.add("pause"); }
            @Override public void onEvent(String code, String message) { events.add("event"); }
        };
    }

    @Test
    public void interstitialsLoadAndShow() {
        AdNetworkBase[] adapters = {
                new app.ads.adapter2.InterstitialAdapter(),
                new misadex.mediation.sdk.adapters.inmobi.InMobiInterstitialAdapter(),
        };
        for (AdNetworkBase adapter : adapters) {
            events.clear();
            request(adapter, "1234");
            adapter.start(activity, networkListener());
            assertEquals(adapter.getClass().getName(), "loaded", events.get(0));
            assertEquals(adapter.getClass().getName(), true, events.contains("show"));
        }
    }

    @Test
    public void rewardedShowsItsReward() {
        BaseInterstitialAdapter[] adapters = {
                new app.ads.adapter2.RewardedVideoAdapter(),
                new misadex.mediation.sdk.adapters.inmobi.InMobiRewardedAdapter(),
        };
        for (BaseInterstitialAdapter adapter : adapters) {
            events.clear();
            request(adapter, "1234");
            adapter.start(activity, rewardedListener());
            assertEquals(adapter.getClass().getName(), "[loaded, show, resume, closed]", events.toString());
        }
    }

    @Test
    public void pangleNativeLoadsItsAd() {
        request(new app.ads.adapter2.NativeAdLoader(), "1234");
        assertEquals("[loaded]", events.toString());
    }

    @Test
    public void aUnitTheNetworkCannotReadFailsTheRequest() {
        request(new misadex.mediation.sdk.adapters.inmobi.InMobiInterstitialAdapter(), "not-a-number");
        assertEquals("[failed]", events.toString());
    }
}
