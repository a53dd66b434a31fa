package adsdk.lib.ads.core.base.api;

import adsdk.lib.ads.core.loader.report.AdCallbacks;

import java.util.concurrent.ConcurrentHashMap;

/** The promo pages' callbacks by session id: SplashAdLoader puts one before it starts the page, PromoActivity reads it. */
public final class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final ConcurrentHashMap<String, AdCallbacks.Callback> entries = new ConcurrentHashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void show(String id, AdCallbacks.Callback callback) {
        if (id != null && callback != null) {
            entries.put(id, callback);
        }
    }

    public AdCallbacks.Callback getEntry(String id) {
        return id == null ? null : entries.get(id);
    }
}
