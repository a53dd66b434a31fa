/*
 * Sets up Firebase Remote Config at startup. initialize applies a minimum fetch interval, loads
 * default values from RemoteConfigDefaults, then fetches and activates remote values, handing the
 * finished task to onFetchComplete.
 */
package com.ai.aigc_avatars.config;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;

public final class RemoteConfigInitializer {
    public static final RemoteConfigInitializer instance = new RemoteConfigInitializer();

    private RemoteConfigInitializer() {
    }

    /** @noinspection ResultOfMethodCallIgnored*/
    public final void initialize(Application application) {

        // 900 seconds = 15 minutes
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(900L)
                .build();
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings);
        // The cast through a raw Map lets the defaults be passed as Map<String, Object>; because
        // it is unchecked, the entry types are not verified here.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync((Map<String, Object>) (Map) com.ai.aigc_avatars.ads.RemoteConfigDefaults.instance.getDefaultValues());


        // None of the returned Tasks is awaited, so this fetch starts right after the settings and
        // defaults calls are issued.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener(task -> onFetchComplete(task));
    }

    private static final void onFetchComplete(Task<Boolean> task) {
    }
}
