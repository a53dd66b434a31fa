package app.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ads.adapter2.InterstitialAdapter;
import app.lifecycle.tracker.AppContext;
import app.sdk.sdk.core.model.Attribute;
import misadex.common.base.ads.model.AdParam;
import misadex.common.base.ads.preload.CacheEntry;
import misadex.common.base.ads.preload.CachedLoader;
import misadex.common.base.ads.preload.EntryPool;
import misadex.common.base.ads.preload.LoadDispatcher;
import misadex.common.base.ads.preload.LoadListener;
import misadex.common.base.ads.preload.RequestCallback;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.loader.Task2;

/** The caching front-end: an ad loaded ahead into a cache entry and handed over when it is to be shown. */
@RunWith(RobolectricTestRunner.class)
public class CachedLoaderTest {

    /** Loads one Pangle interstitial for the unit, as a page loader would, and gives its entry. */
    static final class AdapterDispatcher implements LoadDispatcher {
        private LoadListener listener;

        @Override public void addListener(LoadListener listener) { this.listener = listener; }

        @Override public void start() {
            Attribute config = new Attribute();
            config.setValue("app-1");
            AppContext.loaderConfigs.put("", config);
            InterstitialAdapter adapter = new InterstitialAdapter();
            adapter.setPageName("unit-1");
            adapter.reportResult(new HashMap<>(), new RequestCallback() {
                @Override public void onSuccess(Task2 response) {
                    CacheEntry entry = new CacheEntry("unit-1");
                    entry.setRequest(adapter);
                    listener.onSuccess(entry);
                }
                @Override public void onError(String code, String message) { listener.onError(new AdError2("unit-1", code)); }
            });
        }
    }

    @Test
    public void anAdLoadedAheadIsHandedOverOnce() {
        List<String> events = new ArrayList<>();
        CachedLoader<AdParam> loader = new CachedLoader<AdParam>("unit-1") {
            { dispatcher = new AdapterDispatcher(); }
            @Override public void onEntryReady(AdParam param) { events.add("ready " + param.title); }
            @Override public void onResult(AdParam param, AdError2 error) { events.add("error"); }
        };
        AdParam param = new AdParam();
        param.title = "home";
        loader.fetch(param);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ready home]", events.toString());
        assertTrue(loader.isValid());

        EntryPool.getInstance().release("unit-1", loader.getEntry());
        assertSame(loader.getEntry(), EntryPool.getInstance().acquire("unit-1"));
        assertNull(EntryPool.getInstance().acquire("unit-1"));
    }

    @Test
    public void aStaleEntryIsDroppedFromThePool() {
        CacheEntry stale = new CacheEntry("unit-2");
        stale.setTimeoutMillis(-1);
        CacheEntry fresh = new CacheEntry("unit-2");
        EntryPool.getInstance().release("unit-2", stale);
        EntryPool.getInstance().release("unit-2", fresh);
        assertSame(fresh, EntryPool.getInstance().acquire("unit-2"));
    }
}
