package ai.task.tracking.core;

import android.os.Bundle;

import sdk.core.analytics.events.AnalyticsEvents;

/**
 * Reports the start, success and failure of an AI task (by name) to the analytics sink, as a
 * timed event carrying the task's status, duration and error fields.
 */
public final class AiTaskTracker {
    private static final String EVENT_ID = "67240565";

    private AiTaskTracker() {
    }

    public static void startTask(String name) {
        AnalyticsEvents.sendEvent(EVENT_ID, bundle(name, "start", null, null));
    }

    public static void successTask(String name, int duration, Bundle extras) {
        AnalyticsEvents.sendEvent(EVENT_ID, bundle(name, "success", duration, extras));
    }

    public static void failTask(String name, int duration, String errorCode, String errorMsg) {
        Bundle extras = new Bundle();
        extras.putString("error_code_s", errorCode);
        extras.putString("error_msg_s", errorMsg);
        AnalyticsEvents.sendEvent(EVENT_ID, bundle(name, "fail", duration, extras));
    }

    private static Bundle bundle(String name, String status, Integer duration, Bundle extras) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", name);
        bundle.putString("status_s", status);
        if (duration != null) {
            bundle.putLong("duration_l", duration);
        }
        if (extras != null) {
            bundle.putAll(extras);
        }
        return bundle;
    }
}
