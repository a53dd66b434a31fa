package app.ads.loader;

import app.ads.revenue.AdInfo;

/** A loader of one ad unit that, once loaded, stands in the cache as an ad source. */
public interface AdLoadable extends AdSource {
    String getAdId();

    void setAdUnit(String adUnit);

    void load();

    String getAdapterName();

    void setAdUnitId(String adUnitId);

    AdInfo getResponseInfo();

    @Override
    default void setUnitId(String adUnitId) {
        setAdUnitId(adUnitId);
    }

    @Override
    default AdInfo getTrackInfo() {
        return getResponseInfo();
    }

    @Override
    default void setExtraInfo(String extraInfo) {
    }
}
