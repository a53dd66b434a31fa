/*
 * Keeps a shared in-memory map from id to Endpoint, backed by a persisted SessionMap, and fills it
 * through a DataService taken from AdStorage. getOrFetch answers from the map when it can,
 * otherwise asks the service for that one id, and it may queue a background refresh. queueUpdate
 * adds the requested id to the known ids on the TaskExecutor. requestInBatches then skips stored
 * entries that are still fresh and requests the rest in batches of ten. Every result passes
 * through cacheAll, which merges it and, when no session is active, saves the whole map.
 */
package app.device.info;

import app.adapter.registry.StringDecoder;
import app.config.remote.AdStorage;
import app.sdk.SdkContext;
import app.sdk.api.ApiException;
import app.sdk.api.RequestItem;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import app.sdk.core.model.config.Endpoint;
import app.sdk.sdk.core.model.SessionMap;
import app.sdk.storage.LocalStore;
import app.sdk.task.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SyncCache {
    private static SyncCache instance;

    static {
        // Decoded value is discarded
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Batch strings with a request in flight, so scheduleFetch skips a batch already sent. Both
     * callbacks remove the entry, so a failed batch can be requested again.
     */
    private static final List<String> pending = new ArrayList();
    /**
     * Shared cache read by getOrFetch and written only through cacheAll.
     */
    private static final Map<String, Endpoint> pageMap = new ConcurrentHashMap();
    /**
     * Static but assigned in the constructor, so it stays null until getInstance first builds the
     * singleton.
     */
    private static DataService client;

    private SyncCache() {
        client = AdStorage.getService();
    }

    public void setListener(BatchCallback batchCallback) {
        client.setListener(batchCallback);
    }

    private void scheduleFetch(final String str) {
        if (!pending.contains(str)) {
            pending.add(str);
            client.requestMap(str, new MapCallback() {
                @Override
                public void onError(AdError2 adError2) {
                    pending.remove(str);
                }

                @Override
                public void onSuccess(Map<String, Endpoint> map) {
                    pending.remove(str);
                    cacheAll(map);
                }
            });
        }
    }

    public void submitRequest(String str, String str2, String str3, ArrayList<RequestItem> arrayList, TaskCallback taskCallback) {
        client.submitRequest(str, str2, str3, arrayList, taskCallback);
    }

    /**
     * Runs off the calling thread. It collects the known ids plus str, adding str only if it is
     * absent, and refreshes them through requestInBatches.
     */
    public void queueUpdate(final String str) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ArrayList arrayList = new ArrayList();
                if (SdkContext.getKnownIds() != null && !SdkContext.getKnownIds().isEmpty()) {
                    arrayList.addAll(SdkContext.getKnownIds());
                }
                if (!arrayList.contains(str)) {
                    arrayList.add(str);
                }
                SyncCache.this.requestInBatches(arrayList);
            }
        });
    }

    /**
     * Lazily builds the single instance with a check, a class lock and a second check, so that
     * concurrent first calls create one object.
     */
    public static SyncCache getInstance() {
        if (instance == null) {
            synchronized (SyncCache.class) {
                if (instance == null) {
                    instance = new SyncCache();
                }
            }
        }
        return instance;
    }

    /**
     * On a hit with a non-null entry, the entry is returned at once and a refresh is queued only
     * when it is not fresh. On a miss the service is asked: the result is cached, and the callback
     * gets the entry only if present and non-empty, or else a keyed error. A refresh of str2 is
     * queued after success and after error.
     */
    public void getOrFetch(final String str, final String str2, final ItemCallback itemCallback) {
        if (!pageMap.containsKey(str2) || pageMap.get(str2) == null) {
            MapCallback mapCallback = new MapCallback() {
                @Override
                public void onError(AdError2 adError2) {
                    itemCallback.onError(adError2);
                    SyncCache.this.queueUpdate(str2);
                }

                @Override
                public void onSuccess(Map<String, Endpoint> map) {
                    cacheAll(map);
                    if (map.containsKey(str2) && map.get(str2) != null && !map.get(str2).isEmpty()) {
                        itemCallback.onSuccess(map.get(str2));
                    } else {
                        itemCallback.onError(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                    SyncCache.this.queueUpdate(str2);
                }
            };
            client.requestItem(str, str2, mapCallback);
            return;
        }
        Endpoint cacheEntry = pageMap.get(str2);
        itemCallback.onSuccess(pageMap.get(str2));
        if (!cacheEntry.isFresh()) {
            queueUpdate(str2);
        }
    }

    /**
     * Null or empty input does nothing.
     */
    public void requestInBatches(List<String> list) {
        if (list != null && list.size() > 0) {
            ArrayList arrayList = new ArrayList();
            SessionMap sessionMap = (SessionMap) LocalStore.load(SessionMap.class);
            // Without a valid stored map every id is requested. With one, its sessions are first
            // loaded into the cache, and only ids that are missing, null or not fresh remain.
            if (sessionMap == null || !sessionMap.isValid()) {
                arrayList.addAll(list);
            } else {
                Map<String, Endpoint> sessions = sessionMap.getSessions();
                cacheAll(sessions);
                for (String str : list) {
                    if (!sessions.containsKey(str) || sessions.get(str) == null || !sessions.get(str).isFresh()) {
                        arrayList.add(str);
                    }
                }
            }
            if (arrayList.size() <= 0) {
                return;
            }
            // Ids are joined into batches of at most ten
            int size = ((arrayList.size() - 1) / 10) + 1;
            StringBuffer[] stringBufferArr = new StringBuffer[size];
            // Example: 23 ids give size (22/10)+1 = 3, so the batches hold ids 0-9, 10-19 and
            // 20-22. Each id, including the last in a batch, is followed by a decoded separator.
            for (int i = 0; i < size; i++) {
                stringBufferArr[i] = new StringBuffer();
                for (int i2 = 0; i2 < 10; i2++) {
                    stringBufferArr[i].append((String) arrayList.get((i * 10) + i2));
                    stringBufferArr[i].append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Ends the last batch at the final id; for 23 ids the index stops at 22, when
                    // 22+1 >= 23.
                    if (((i * 10) + i2) + 1 >= arrayList.size()) {
                        break;
                    }
                }
                // With an active session each batch loads on this thread before the next one
                // starts; otherwise it goes through scheduleFetch's callback path.
                if (DeviceInfoBase.getInstance().isSessionActive()) {
                    fetchAndStore(stringBufferArr[i].toString());
                    continue;
                }
                scheduleFetch(stringBufferArr[i].toString());
            }
        }
    }

    /**
     * Loads one batch string under the current app id. A null or empty result leaves the cache as
     * it was, and an ApiException ends the attempt without changing it.
     */
    private static void fetchAndStore(String str) {
        try {
            Map<String, Endpoint> loadPages = client.loadPages(SdkContext.getInstance().getAppId(), str);
            if (loadPages != null && !loadPages.isEmpty()) {
                cacheAll(loadPages);
            }
        } catch (ApiException e) {
        }
    }

    /**
     * Merging replaces older entries with the same id. A ConcurrentHashMap rejects null keys and
     * values, so the input must contain none.
     */
    private static void cacheAll(Map<String, Endpoint> map) {
        pageMap.putAll(map);
        SessionMap sessionMap = new SessionMap();
        sessionMap.setSessions(pageMap);
        // While a session is active nothing is written to LocalStore, the same rule
        // ReportSender.handleBatchResult applies.
        if (!DeviceInfoBase.getInstance().isSessionActive()) {
            LocalStore.save(sessionMap);
        }
    }
}
