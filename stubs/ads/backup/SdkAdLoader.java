// Stand-in for the ad network SDK the ads/loader adapters call (not served): called members only.
package ads.backup;

import ads.primary.AdObject;

/** The backup network's full-screen ad: same behaviour as the primary's. */
public class SdkAdLoader extends AdObject {
    public SdkAdLoader(String unitId) { super(unitId); }
}
