// Stand-in for the AppLovin SDK (com.applovin), which is not served: called members only.
package com.applovin.sdk;

public interface AppLovinAd {
    AppLovinAdSize getSize();
    String getType();
    String getZoneId();
}
