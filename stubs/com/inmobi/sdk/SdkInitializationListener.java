// Stand-in for the InMobi SDK (com.inmobi), which is not served: called members only.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
