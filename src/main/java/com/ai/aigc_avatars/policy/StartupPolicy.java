package com.ai.aigc_avatars.policy;

import android.app.Application;

import com.ai.aigc_avatars.startup.AppPreferences;

/** Gate of the start's component and VIP setup: once the privacy terms are accepted. */
public final class StartupPolicy {
    private StartupPolicy() {
    }

    public static boolean isAllowed(Application application) {
        return AppPreferences.isPrivacyAccepted(application);
    }
}
