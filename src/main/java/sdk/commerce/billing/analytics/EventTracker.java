package sdk.commerce.billing.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.referrer.AppContextHolder;
import sdk.billing.core.ByteArrayHelper;

/** Sends the billing analytics bundles (product lists, single products) to the analytics service. */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackProductList(Bundle bundle) {
        send(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), bundle);
    }

    public static void trackCustomBundle(Bundle bundle) {
        send(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), bundle);
    }

    private static void send(String event, Bundle bundle) {
        FirebaseAnalytics.getInstance(AppContextHolder.getContext()).logEvent(event, bundle);
    }
}
