// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.mediation.sdk.common.model;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public final Map<String, String> extras = new HashMap<>();
}
