package com.ai.aigc_avatars.config;

import static org.junit.Assert.assertEquals;

import com.ai.aigc_avatars.MainApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cloudconfig.remote.core.CloudConfig;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    @Test
    public void appStartSetsDefaultsAndReadsGiveActiveValueOrCallerDefault() {
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
        ShadowLooper.idleMainLooper();
        // Set as an in-app default at the start: the read gives it, not the caller's default.
        assertEquals(2, CloudConfig.getInt("LHc9tge", 7));
        assertEquals("2", CloudConfig.getString("LHc9tge", "x"));
        // A key without a value gives the caller's default, of every type.
        assertEquals("x", CloudConfig.getString("no_such_key", "x"));
        assertEquals(5L, CloudConfig.getLong("no_such_key", 5L));
        assertEquals(1.5, CloudConfig.getDouble("no_such_key", 1.5), 0);
    }

    @Test
    public void valueOfAnotherTypeGivesTheCallerDefault() {
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(java.util.Collections.singletonMap("k", (Object) "abc"));
        assertEquals(3L, CloudConfig.getLong("k", 3L));
        assertEquals(0.5, CloudConfig.getDouble("k", 0.5), 0);
    }
}
