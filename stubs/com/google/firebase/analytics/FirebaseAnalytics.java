// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which is not served: called members only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Events go nowhere: there is no Firebase project behind the stand-in. */
    public void logEvent(String name, Bundle params) {
    }
}
