package app.sdk.core.ads.loader;

import android.content.Context;
import android.os.Bundle;

import tracking.api.client.report.event.sink.EventSink;

/**
 * The ad loader's runtime as the revenue code reads it: the app context (the one runtime holder's)
 * and its components, whose analytics tracker logs to the analytics sink and may carry the
 * revenue thresholds the remote config sets.
 */
public final class AppContext {

    private static final Components components = new Components();

    public static Context getContext() {
        return app.lifecycle.tracker.AppContext.getContext();
    }

    public static Components getComponents() {
        return components;
    }

    public static final class Components {
        private final Analytics analytics = new Analytics();

        public Analytics getAnalytics() {
            return analytics;
        }
    }

    public static final class Analytics {
        public volatile Tracker tracker = new Tracker();
    }

    public static class Tracker {
        public volatile double[] thresholds;

        public void logEvent(String event, Bundle params) {
            EventSink.getInstance("").logEvent(event, params);
        }

        public double[] getThresholds() {
            return thresholds;
        }
    }
}
