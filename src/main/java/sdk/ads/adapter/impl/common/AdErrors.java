package sdk.ads.adapter.impl.common;

import sdk.ads.adapter.impl.common.ad.AdConfig;

/**
 * The errors the SCAR adapter reports for a request.
 */
public class AdErrors {

    public static final int QUERY_NOT_FOUND = 1;
    public static final int NOT_LOADED = 2;

    private final int code;
    private final String message;
    private final String placementId;

    private AdErrors(int code, String message, String placementId) {
        this.code = code;
        this.message = message;
        this.placementId = placementId;
    }

    public static AdErrors queryNotFoundError(AdConfig adConfig) {
        return new AdErrors(QUERY_NOT_FOUND, "Missing queryInfoMetadata for ad " + adConfig.getPlacementId(), adConfig.getPlacementId());
    }

    public static AdErrors notLoadedError(AdConfig adConfig) {
        return new AdErrors(NOT_LOADED, "Cannot show ad that is not loaded for placement " + adConfig.getPlacementId(), adConfig.getPlacementId());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getPlacementId() {
        return placementId;
    }
}
