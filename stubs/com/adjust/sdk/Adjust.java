// Stand-in for the Adjust SDK (com.adjust.sdk.Adjust), not served: keeps what it is given, sends nothing.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Adjust {
    public static AdjustConfig config;
    public static AdjustAttribution attribution;
    public static final List<Object> tracked = new ArrayList<>();
    public static final Map<String, String> sessionCallbackParameters = new LinkedHashMap<>();

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
        tracked.add(event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        tracked.add(adRevenue);
    }

    public static void addSessionCallbackParameter(String key, String value) {
        sessionCallbackParameters.put(key, value);
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static String getAdid() {
        return null;
    }
}
