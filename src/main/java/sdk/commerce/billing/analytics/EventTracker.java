package sdk.commerce.billing.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.referrer.AppContextHolder;
import sdk.billing.core.ByteArrayHelper;

/**
 * Sends the billing analytics bundles (product lists, single products, and each step of a query,
 * purchase or subscription check with its event's public fields) to the analytics service.
 */
public final class EventTracker {
    private EventTracker() {
    }

    public static void trackProductList(Bundle bundle) {
        send(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), bundle);
    }

    public static void trackCustomBundle(Bundle bundle) {
        send(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), bundle);
    }

    public static void trackSimpleEvent(String token) {
        Bundle bundle = new Bundle();
        bundle.putString(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), token);
        send(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), bundle);
    }

    public static void trackPair(String key, String value) {
        trackLabeledEvent(key, value, null);
    }

    public static void trackLabeledEvent(String token, String value, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("token", token);
        bundle.putString("value", value);
        bundle.putString("label", label);
        send(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /** Checkout, add-to-cart, order, purchase, revenue, refund, login, share, review, product view, subscription. */
    public static void trackCheckout(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    public static void trackAddToCart(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    public static void trackOrder(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    public static void trackPurchase(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    public static void trackRevenueWithCallback(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    public static void trackRefund(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    public static void trackLogin(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    public static void trackShare(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    public static void trackReview(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    public static void trackProductView(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    public static void trackSubscription(Object event) {
        trackEvent(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), event);
    }

    // The event's public fields, each under its own name.
    private static void trackEvent(String name, Object event) {
        Bundle bundle = new Bundle();
        for (Field field : event.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                Object value = field.get(event);
                bundle.putString(field.getName(), value == null ? null : String.valueOf(value));
            } catch (IllegalAccessException ignored) {
            }
        }
        send(name, bundle);
    }

    private static void send(String event, Bundle bundle) {
        FirebaseAnalytics.getInstance(AppContextHolder.getContext()).logEvent(event, bundle);
    }
}
