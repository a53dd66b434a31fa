package sdk.core.runtime.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import misadex.common.base.ads.preload.RequestCallback;
import sdk.core.runtime.base.module.loader.InitTask;
import sdk.core.runtime.base.module.loader.Task2;
import sdk.core.runtime.base.module.loader.network.AdNetworkBase;
import sdk.core.runtime.base.report.ReportManager;
import sdk.core.runtime.base.report.ReportRecord;

/** The mediation runtime base: a network's one-time start and an adapter's request. */
@RunWith(RobolectricTestRunner.class)
public class RuntimeBaseTest {

    /** A network whose SDK start the test finishes by hand. */
    static class Network extends InitTask {
        int starts;

        @Override public String getName() { return "net-test"; }
        @Override public String getKey() { return "net"; }
        @Override protected boolean isAvailable(Context context) { return false; }
        @Override protected void doLoad(Context context, Attribute config) { starts++; }
    }

    static final class Listener implements InitTask.CompletionListener {
        final List<String> events = new ArrayList<>();
        @Override public void onSuccess() { events.add("ok"); }
        @Override public void onFailure(String error) { events.add("fail " + error); }
    }

    @Test
    public void networkStartsOnceAndTellsEveryWaitingRequest() {
        Attribute config = new Attribute();
        config.setValue("app-id");
        AppContext.loaderConfigs.put("net-test", config);
        Network network = new Network();
        Listener first = new Listener();
        Listener second = new Listener();
        network.load(first);
        network.load(second);
        assertEquals(1, network.starts);
        assertEquals(Boolean.TRUE, AppContext.pendingStates.get("net-test"));

        network.finishLoad(true, null);
        assertEquals(Collections.singletonList("ok"), first.events);
        assertEquals(Collections.singletonList("ok"), second.events);
        assertEquals(Boolean.TRUE, AppContext.readyStates.get("net-test"));
        List<ReportRecord> reports = ReportManager.getInstance().getFinished();
        assertEquals(ReportRecord.LoadState.SUCCESS.code, reports.get(reports.size() - 1).getLoadState());

        // Once ready, a new network object of the same name answers at once without starting again.
        Network again = new Network();
        Listener third = new Listener();
        again.load(third);
        assertEquals(0, again.starts);
        assertEquals(Collections.singletonList("ok"), third.events);
        AppContext.readyStates.remove("net-test");
        AppContext.pendingStates.remove("net-test");
    }

    @Test
    public void failedStartReachesTheWaitingRequestWithItsMessage() {
        Network network = new Network() {
            @Override public String getName() { return "net-fail"; }
        };
        Listener listener = new Listener();
        network.initLoader(AppContext.getContext(), null, listener);
        network.finishLoad(false, "no sdk");
        assertEquals(Collections.singletonList("fail no sdk"), listener.events);
        assertEquals(Boolean.FALSE, AppContext.readyStates.get("net-fail"));
        assertEquals(Boolean.FALSE, AppContext.pendingStates.get("net-fail"));

        // A request that tries again on the failure waits for the next start and hears of it.
        Listener retried = new Listener();
        network.initLoader(AppContext.getContext(), null, new InitTask.CompletionListener() {
            @Override public void onSuccess() { }
            @Override public void onFailure(String error) { network.initLoader(AppContext.getContext(), null, retried); }
        });
        network.finishLoad(false, "no sdk");
        network.finishLoad(true, null);
        assertEquals(Collections.singletonList("ok"), retried.events);
    }

    /** An interstitial adapter as the network adapters write them. */
    static final class Interstitial extends AdNetworkBase {
        Map<String, Object> params;
        String unit;

        @Override public void doLoad(Activity activity) { }
        @Override public void fill(Map<String, Object> result) {
            params = result;
            unit = placementId;
            requestCallback.onSuccess(null);
        }
        @Override public String getAppVersion() { return ""; }
        @Override public String getUrl() { return ""; }
        @Override public void finish() { }
        @Override public boolean isEnabled() { return true; }
    }

    @Test
    public void adapterGetsItsUnitAndAnswersTheRequestCallback() {
        Interstitial ad = new Interstitial();
        List<String> answers = new ArrayList<>();
        RequestCallback callback = new RequestCallback() {
            @Override public void onSuccess(Task2 response) { answers.add("loaded " + response); }
            @Override public void onError(String code, String message) { answers.add("error " + code); }
        };
        ad.setPageName("unit-7");
        ad.reportResult(Collections.singletonMap("k", "v"), callback);
        assertEquals("unit-7", ad.unit);
        assertEquals("unit-7", ad.adUnitId);
        assertEquals("v", ad.params.get("k"));
        assertSame(callback, ad.loadCallback);
        assertEquals(Collections.singletonList("loaded null"), answers);
        assertTrue(ad.getReporter().getEndTime() > 0);
        assertNull(ad.listener);
    }
}
