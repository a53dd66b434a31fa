package ads.nativead.sdk.loader.core.provider;

import java.util.HashMap;
import java.util.Map;

/** A native load request: the cache key of the ad and extra data for the adapter. */
public class AdRequestData {
    public String requestKey;
    public Map<String, Object> extras = new HashMap<>();
}
