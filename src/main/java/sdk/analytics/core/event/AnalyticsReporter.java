/*
 * Static helpers that turn SDK lifecycle facts into analytics events. Each report method fills a
 * Bundle whose keys carry type suffixes (_s for strings, _l for integers) and hands it to send.
 * send drops the event while ThrottleGate says warm-up is not done, and otherwise logs it through
 * the shared logger under one fixed event id. As a result, the event kinds here differ only by
 * their action_s value.
 */
package sdk.analytics.core.event;

import android.os.Bundle;
import android.text.TextUtils;

import sdk.analytics.core.control.throttle.ThrottleGate;
import sdk.analytics.core.api.log.impl.EventLogger;

public class AnalyticsReporter {
    /**
     * Shared by every send call; it is created once, when the class loads.
     */
    public static EventLogger logger = EventLogger.forModule("laputa");

    /**
     * Omits name_s when the name is null or empty, so the event then carries only its action.
     */
    public static void reportCloudInit(String name) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "cloud_init");
        if (!TextUtils.isEmpty(name)) {
            bundle.putString("name_s", name);
        }
        send(bundle, true);
    }

    /**
     * Returns without logging when adManager is null. source_s encodes its flag as "1" or "0".
     * name_s is added for any non-null name, so an empty string is still sent.
     */
    public static void reportAr(LifecycleEvent adManager, String name, int count, int number) {
        if (adManager == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("action_s", "AR");
        bundle.putString("source_s", adManager.flag ? "1" : "0");
        if (name != null) {
            bundle.putString("name_s", name);
        }
        bundle.putInt("count_l", count);
        bundle.putInt("number_l", number);


        send(bundle, true);
    }

    public static void reportAqbEvent(LifecycleEvent adManager) {
        if (adManager == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("action_s", "AQB");
        bundle.putString("name_s", adManager.name());


        send(bundle, true);
    }

    /**
     * With check true, anything reported before warm-up finishes is discarded rather than queued.
     * With check false the gate is skipped, but every caller in this class passes true.
     */
    public static final void send(Bundle extras, boolean check) {
        if (check) {
            if (!ThrottleGate.isWarmupDone()) {
                return;
            }
        }

        logger.log(84045941, extras);
    }

    public static void reportAqEvent(LifecycleEvent adManager, int lruSize) {
        if (adManager == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("action_s", "AQ");
        bundle.putString("source_s", adManager.flag ? "1" : "0");
        bundle.putString("name_s", adManager.name());
        bundle.putInt("count_l", lruSize);

        send(bundle, true);
    }

    /**
     * Neither record is null-checked, so a null argument throws NullPointerException before
     * anything is sent. publish_time_l takes the local record's lastUsed as a long.
     */
    public static void reportUpdate(CacheRecord localRecord, StatRecord remoteRecord) {
        Bundle bundle = new Bundle();
        bundle.putString("action_s", "AU");
        bundle.putString("name_s", localRecord.title);
        bundle.putString("key_s", remoteRecord.deviceId);
        bundle.putString("value_s", remoteRecord.value);
        bundle.putLong("publish_time_l", localRecord.lastUsed);
        send(bundle, true);
    }
}
