package app.adapter.registry.client.page.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;


import app.adapter.core.base.AdapterRegistry;
import app.adapter.core.base.info.ResultCallback;
import app.device.info.SyncCache;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import app.sdk.core.model.ad.ItemConfig;
import app.sdk.core.model.config.Endpoint;
import app.sdk.sdk.core.model.SessionMap;
import app.sdk.storage.LocalStore;
import com.ai.aigc_avatars.DartSide;
import misadex.common.base.ads.model.AdParam;
import misadex.common.base.ads.preload.CacheEntry;
import misadex.common.base.ads.preload.LoadListener;
import misadex.mediation.sdk.adapters.inmobi.InMobiInterstitialAdapter;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.AdBase;

/** The ad waterfall over a page's config: each page load ends in exactly one loaded or failed. */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {
    /** A network adapter that never answers its load. */
    public static class SilentAdapter extends AdBase {
        public String getName() { return "silent"; }
        public String getAppVersion() { return ""; }
        public String getUrl() { return ""; }
        public void finish() { }
        public boolean isEnabled() { return true; }
        public void fill(Map<String, Object> result) { }
    }

    private final List<Object> answers = new ArrayList<>();

    /** A page config as the config server gives it to SyncCache, its items tried in the bottom group. */
    public static void page(String name, long timeoutMillis, ItemConfig... items) {
        Endpoint page = new Endpoint(name);
        page.onDurationChange(600_000);
        page.setConnectTimeout(timeoutMillis);
        page.setWriteTimeout(timeoutMillis);
        page.setReadTimeout(timeoutMillis);
        page.setEntries(Arrays.asList(items));
        SessionMap sessions = new SessionMap();
        sessions.putSession(name, page);
        LocalStore.save(sessions);
        SyncCache.getInstance().requestInBatches(Collections.singletonList(name));
    }

    public static ItemConfig item(String networkKey, String unitId) {
        ItemConfig item = new ItemConfig();
        item.setId(networkKey);
        item.setName(unitId);
        return item;
    }

    public static void register(String networkKey, Class<?> adapter) {
        AdapterRegistry.registerAll(Collections.singletonMap(networkKey, new ResultCallback(adapter.getName(), "", "")));
    }

    /** The InMobi adapter under the key "inmobi", with its start config as the mediation server gives it (init tasks' names are hidden: ""). */
    public static void registerInMobi() {
        register("inmobi", InMobiInterstitialAdapter.class);
        Attribute account = new Attribute();
        account.setKey("account-1");
        AppContext.loaderConfigs.put("", account);
    }

    /** Drops the network start state the tests set, so later tests start from the app's own. */
    @After
    public void after() {
        forgetNetworkStart();
    }

    public static void forgetNetworkStart() {
        AppContext.loaderConfigs.remove("");
        AppContext.readyStates.remove("");
        AppContext.pendingStates.remove("");
    }

    /** Runs the clock for the given seconds, letting the background loads answer. */
    public static void run(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Loads the page as the cached loaders do, then runs the clock for the given seconds. */
    private void load(String pageName, int seconds) throws Exception {
        start(pageName);
        run(seconds);
    }

    private void start(String pageName) {
        AdParam request = new AdParam();
        request.title = pageName;
        PageLoader loader = new PageLoader(pageName, request);
        loader.addListener(new LoadListener() {
            public void onError(AdError2 error) {
                answers.add(error);
            }

            public void onSuccess(CacheEntry entry) {
                answers.add(entry);
            }
        });
        loader.start();
    }

    @Test
    public void pageLoadsThroughTheRegisteredNetworkAdapterOnce() throws Exception {
        DartSide.start();
        registerInMobi();
        page("pl-home", 5000, item("inmobi", "1001"));
        load("pl-home", 12);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof CacheEntry);
        assertEquals("1001", ((InMobiInterstitialAdapter) ((CacheEntry) answers.get(0)).getRequest()).adUnitId);
    }

    @Test
    public void itemOfAHiddenNetworkKeyFailsThePageOnce() throws Exception {
        // the start registers every adapter under the hidden key "": the last one's class is not in the build
        page("pl-hidden", 2000, item("", "unit-2"));
        load("pl-hidden", 6);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof AdError2);
    }

    @Test
    public void adapterThatNeverAnswersTimesThePageOut() throws Exception {
        register("silent", SilentAdapter.class);
        page("pl-slow", 3000, item("silent", "unit-3"));
        load("pl-slow", 2);
        assertTrue(answers.isEmpty());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof AdError2);
    }

    @Test
    public void anotherPagesPendingLoadDoesNotHoldThisPageBack() throws Exception {
        DartSide.start();
        register("silent", SilentAdapter.class);
        registerInMobi();
        ItemConfig slow = item("silent", "unit-4");
        slow.setWeight(10);
        page("pl-other", 10000, slow);
        page("pl-own", 10000, item("inmobi", "1002"));
        start("pl-other");
        load("pl-own", 3);
        assertEquals(1, answers.size());
        assertEquals("1002", ((InMobiInterstitialAdapter) ((CacheEntry) answers.get(0)).getRequest()).adUnitId);
    }

    @Test
    public void pageWithoutItemsFailsOnce() throws Exception {
        page("pl-empty", 1000);
        load("pl-empty", 3);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof AdError2);
    }
}
