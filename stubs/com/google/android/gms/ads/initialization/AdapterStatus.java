// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    /** Stand-in only: the status every adapter reports. */
    AdapterStatus READY_STATUS = new AdapterStatus() {
        public State getInitializationState() { return State.READY; }
        public String getDescription() { return ""; }
        public int getLatency() { return 0; }
    };

    State getInitializationState();
    String getDescription();
    int getLatency();

    enum State { NOT_READY, READY }
}
