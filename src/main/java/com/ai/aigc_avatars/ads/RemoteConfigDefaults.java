package com.ai.aigc_avatars.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * The in-app defaults that RemoteConfigInitializer hands to remote config before the first fetch;
 * a key the fetch does not bring keeps the value given here.
 */
public final class RemoteConfigDefaults {
    public static final RemoteConfigDefaults instance = new RemoteConfigDefaults();

    private RemoteConfigDefaults() {
    }

    public Map<String, String> getDefaultValues() {
        Map<String, String> values = new HashMap<>();
        // The VIP page's open-count threshold (BuyVipActivity reads it with the same default).
        values.put("LHc9tge", "2");
        return values;
    }
}
