package app.ads.sdk;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.core.base.info.ResultCallback;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import com.ai.aigc_avatars.DartSide;
import misadex.common.base.ads.preload.RequestCallback;
import misadex.common.base.ads.request.RequestFactory;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.AdBase;
import sdk.core.runtime.base.module.loader.Report;
import sdk.core.runtime.base.module.loader.Task2;
import sdk.core.runtime.base.module.loader.banner.BannerAdBase;
import sdk.core.runtime.base.module.loader.banner.BannerAdListener;
import sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAd;
import sdk.core.runtime.base.module.loader.fullscreen.AdNetworkAdListener;
import sdk.core.runtime.base.module.loader.network.AdNetworkBase;
import sdk.core.runtime.base.module.loader.network.AdNetworkListener;
import sdk.core.runtime.base.module.loader.provider.AdProvider;
import sdk.core.runtime.base.module.loader.provider.AdProviderListener;
import sdk.core.runtime.base.module.loader.rewarded.BaseInterstitialAdapter;
import sdk.core.runtime.base.module.loader.rewarded.RewardedAdListener;

/**
 * Drives a network adapter as the runtime does: made by the registry's factory from its class's
 * entry (RequestFactory.create, as LoadRequest asks for it), loaded as LoadRequest loads it
 * (the unit as page name, then reportResult), shown through its format's start as the loaders show
 * it. Each event is recorded under the name of the runtime's listener method it reached.
 */
public final class AdapterDriver implements AdNetworkListener, RewardedAdListener, AdNetworkAdListener, AdProviderListener, BannerAdListener {
    public final List<String> events = new ArrayList<>();
    /** What the last load handed back (a native format's loaded ad). */
    public Task2 response;
    public final Activity activity;

    public AdapterDriver(Activity activity) {
        this.activity = activity;
    }

    /**
     * On the started app (Application, then MainActivity): its activity handed to the runtime
     * holder, the start tasks' config as the mediation server gives it (their names are hidden: "").
     */
    public static AdapterDriver started() {
        DartSide app = DartSide.start();
        AppContext.getInstance().onActivityResumed(app.activity);
        Attribute config = new Attribute();
        config.setKey("key-1");
        config.setValue("app-1");
        config.onValueChange("id-key");
        AppContext.loaderConfigs.put("", config);
        return new AdapterDriver(app.activity);
    }

    /** The networks' names are hidden strings (all ""): one network's start would count for all. */
    public static void forgetSdkStarts() {
        AppContext.readyStates.clear();
        AppContext.pendingStates.clear();
    }

    /** Loads a unit and shows it: the events, from a fresh list. */
    public String run(Class<?> adapter) {
        events.clear();
        forgetSdkStarts();
        return show(load(adapter, "1234")).toString();
    }

    public AdBase load(Class<?> adapter, String unit) {
        return load(adapter, unit, new HashMap<>());
    }

    public AdBase load(Class<?> adapter, String unit, Map<String, Object> params) {
        Report made = RequestFactory.create(new ResultCallback(adapter.getName(), "", ""));
        assertNotNull(adapter.getName(), made);
        AdBase ad = (AdBase) made;
        ad.setPageName(unit);
        ad.reportResult(params, new RequestCallback() {
            @Override public void onSuccess(Task2 response) {
                AdapterDriver.this.response = response;
                events.add(response == null ? "loaded" : "loaded ad");
            }
            @Override public void onError(String code, String message) { events.add("failed"); }
        });
        long end = System.currentTimeMillis() + 3000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        } while (events.isEmpty() && System.currentTimeMillis() < end);
        return ad;
    }

    /** Shows the ad as its format's loader does; a banner is shown by taking its view. */
    public List<String> show(AdBase ad) {
        if (ad instanceof AdNetworkBase) {
            ((AdNetworkBase) ad).start(activity, this);
        } else if (ad instanceof BaseInterstitialAdapter) {
            ((BaseInterstitialAdapter) ad).start(activity, this);
        } else if (ad instanceof AdNetworkAd) {
            ((AdNetworkAd) ad).start(activity, this);
        } else if (ad instanceof AdProvider) {
            ((AdProvider) ad).start(activity, this);
        } else if (ad instanceof BannerAdBase) {
            ((BannerAdBase) ad).setListener(this);
            if (((BannerAdBase) ad).isEnabled()) {
                events.add("view");
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return events;
    }

    @Override public void onClick() { events.add("click"); }
    @Override public void onReady() { events.add("ready"); }
    @Override public void onShow() { events.add("show"); }
    @Override public void onClose() { events.add("close"); }
    @Override public void onError() { events.add("error"); }
    @Override public void onDismiss() { events.add("dismiss"); }
    @Override public void onResult(AdError2 error) { events.add("result"); }
    @Override public void onStop() { events.add("stop"); }
    @Override public void onRewardedVideoAdClosed() { events.add("closed"); }
    @Override public void onResume() { events.add("resume"); }
    @Override public void onPause() { events.add("pause"); }
    @Override public void onEvent(String code, String message) { events.add("event"); }
    @Override public void onVisibility(boolean visible) { events.add("visibility"); }
}
