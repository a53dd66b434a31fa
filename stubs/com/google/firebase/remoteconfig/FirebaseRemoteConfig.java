// Stand-in for Firebase Remote Config: nothing is fetched, so every key reads as Firebase's static
// default ("", false, 0).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public double getDouble(String key) {
        return 0.0d;
    }

    public long getLong(String key) {
        return 0L;
    }
}
