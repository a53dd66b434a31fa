// Stand-in for the Google Play Licensing Verification Library (LVL), which is not served: the licence server always refuses.
package com.google.android.vending.licensing;

public interface Policy {
    int LICENSED = 0x0100;
    int NOT_LICENSED = 0x0231;
    int RETRY = 0x0123;
}
