// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which is not served: called members only.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();
    int getAmount();
}
