// Stand-in for the Vungle 6 SDK (com.vungle.warren), which is not served: called members only.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

/** Init succeeds, every placement loads, play runs start, viewed, reward and end. */
public class Vungle {
    private static boolean initialized;
    private static final Set<String> loaded = new HashSet<>();

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }

    public static void init(String appId, Context context, InitCallback callback) {
        initialized = true;
        if (callback != null) post(callback::onSuccess);
    }

    public static boolean isInitialized() { return initialized; }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        post(() -> {
            loaded.add(placementId);
            if (callback != null) callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId) { return loaded.contains(placementId); }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        loaded.remove(placementId);
        if (callback == null) return;
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        callback.onAdRewarded(placementId);
        callback.onAdEnd(placementId);
    }
}
