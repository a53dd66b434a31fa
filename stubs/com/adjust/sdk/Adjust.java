// Stand-in for the Adjust SDK: no attribution has come in.
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }
}
