package app.ads.loader;

import app.ads.revenue.AdInfo;

/**
 * Interface for ad source instances.
 * 
 * Represents an ad source that can be shown and tracked.
 */
public interface AdSource {
    /**
     * Sets extra information for ad tracking.
     * 
     * @param extraInfo the extra information string
     */
    void setExtraInfo(String extraInfo);

    /**
     * Sets the ad unit identifier.
     * 
     * @param adUnitId the ad unit identifier
     */
    void setUnitId(String adUnitId);

    /**
     * Gets the tracking information for this ad source.
     * 
     * @return the ad tracking information
     */
    AdInfo getTrackInfo();

    /**
     * Checks if the ad can be shown.
     * 
     * @return true if the ad can be shown
     */
    boolean canShow();

    /**
     * Checks whether the ad has expired.
     *
     * @return true if the ad is expired
     */
    boolean isExpired();

    /** Whether the ad may still be handed over. */
    default boolean isValid() {
        return canShow();
    }

    /** Whether the ad is past its time. */
    default boolean isStale() {
        return isExpired();
    }

    /** Marks the ad with a cache status; a plain source keeps none. */
    default void setStatus(String status) {
    }

    /** The ad is handed over for the given unit. */
    default void onTaken(String unitId) {
        setUnitId(unitId);
    }
}
