// Stand-in for the AppLovin MAX SDK (com.applovin.mediation), which is not served: called members only.
package com.applovin.mediation;

public interface MaxError {
    int getCode();
    String getMessage();
}
