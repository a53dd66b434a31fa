package com.ai.aigc_avatars.startup;

import android.app.Application;
import android.content.Context;

/** The start's own preferences: whether the privacy terms were accepted. */
public final class AppPreferences {
    private static final String FILE = "app_startup";
    private static final String KEY_PRIVACY = "privacy_accepted";

    private AppPreferences() {
    }

    public static void setPrivacyAccepted(Application application) {
        application.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean(KEY_PRIVACY, true).apply();
    }

    public static boolean isPrivacyAccepted(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean(KEY_PRIVACY, false);
    }
}
