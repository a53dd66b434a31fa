package tracking.event.log.core;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.referrer.AppContextHolder;

/** Logs one named app event (the VIP screens' skip and buy clicks) to the analytics service. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void track(String event) {
        FirebaseAnalytics.getInstance(AppContextHolder.getContext()).logEvent(event, new Bundle());
    }
}
