// Stand-in for the Google Play Licensing Verification Library (LVL), which is not served: the licence server always refuses.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
