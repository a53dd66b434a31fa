// Stand-in for the AppLovin SDK (com.applovin), which is not served: called members only.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
