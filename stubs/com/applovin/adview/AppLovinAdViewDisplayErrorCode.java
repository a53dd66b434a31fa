// Stand-in for the AppLovin SDK (com.applovin), which is not served: called members only.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
