/*
 * Holds process-wide SDK settings in static fields that callers set and read directly, with no
 * locking and no validation of the values. Unset fields read as null, except debugMode and
 * subscriptionSupported, which read false, and tags, which starts as an empty list.
 */
package sdk.client.core.config;

import sdk.commerce.billing.analytics.period.PeriodLabelSource;

import java.util.ArrayList;
import java.util.List;

public final class ConfigState {
    private static String apiKey;
    private static String endpoint;
    /**
     * Boxed so that null can mean the value was never set, as distinct from false.
     */
    private static Boolean enabled;
    private static String userAgent;
    private static String eventToken;


    private static String sessionId;
    /**
     * getTags returns this same list, so callers that modify it change the shared state; setTags
     * replaces it and may store null.
     */
    private static List<String> tags = new ArrayList<>();
    private static boolean debugMode = false;
    /**
     * Null until setListener is called, so anything reading getListener has to allow for null.
     */
    private static PeriodLabelSource listener;

    static {
        new ArrayList<>();
        new ArrayList<>();
        listener = null;
    }


    // Setter
    public static void setApiKey(String key) { apiKey = key; }
    public static void setEndpoint(String value) { endpoint = value; }
    public static void setEnabled(Boolean value) { enabled = value; }
    public static void setUserAgent(String value) { userAgent = value; }
    public static void setDebugMode(boolean value) {
      debugMode = value;
    }

    // Getter
    public static String getApiKey() { return apiKey; }
    public static String getEndpoint(){return endpoint;}
    /** The Adjust event token revenue is tracked under (nothing in the tree sets it). */
    public static String getEventToken() { return eventToken; }
    public static Boolean getEnabled() { return enabled; }
    public static String getUserAgent() { return userAgent; }
    public static boolean isDebugMode() {
      return debugMode;
    }
    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        ConfigState.sessionId = sessionId;
    }
    public static List<String> getTags() {
        return tags;
    }

    public static void setTags(List<String> tags) {
        ConfigState.tags = tags;
    }

    public static void setListener(PeriodLabelSource listener) {
        ConfigState.listener = listener;
    }

    public static PeriodLabelSource getListener() { return listener; }

    /**
     * Reads false until setSubscriptionSupported is called.
     */
    private static boolean subscriptionSupported;

    public static void setSubscriptionSupported(boolean value) { subscriptionSupported = value; }

    public static boolean isSubscriptionSupported() { return subscriptionSupported; }

    /** The charset of signed request parameters. */
    public static java.nio.charset.Charset getCharset() { return java.nio.charset.StandardCharsets.UTF_8; }


}
