// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which is not served: called members only.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();
    String getAdUnitId();
    String getNetworkName();
    String getNetworkPlacement();
    String getPlacement();
    double getRevenue();
    String getRevenuePrecision();
}
