package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreStartTest {
    @Test
    public void appStartMakesTheSharedFlagsStoreReady() {
        // Robolectric has run MainApplication.onCreate; without it requirePrefs throws.
        assertTrue(PrefsStore.getBoolean("first_open", true));
        PrefsStore.putBoolean("first_open", false);
        assertFalse(PrefsStore.getBoolean("first_open", true));
    }
}
