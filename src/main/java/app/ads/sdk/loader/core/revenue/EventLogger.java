package app.ads.sdk.loader.core.revenue;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the ad revenue events it is given (value, currency, state, network). */
public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();
    public final List<Bundle> logged = new CopyOnWriteArrayList<>();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void logAdRevenue(Bundle params) {
        logged.add(params);
    }
}
