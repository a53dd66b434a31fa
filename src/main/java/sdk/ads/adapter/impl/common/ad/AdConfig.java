package sdk.ads.adapter.impl.common.ad;

/**
 * One SCAR ad request: the placement, the ad unit behind it and the ad string the server sent.
 */
public class AdConfig {

    private final String placementId;
    private final String queryId;
    private final String adUnitId;
    private final String adString;

    public AdConfig(String placementId, String queryId, String adUnitId, String adString) {
        this.placementId = placementId;
        this.queryId = queryId;
        this.adUnitId = adUnitId;
        this.adString = adString;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdString() {
        return adString;
    }
}
