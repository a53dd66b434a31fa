package sdk.client.core.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncConfigTest {

    @Test
    public void unsetRemoteValuesFallBackToTheDefaultsAndTheSessionEndpoint() {
        SyncConfig config = SyncConfig.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(86_400_000L, config.getTtlMillis());
        assertEquals(3, config.getRetryCount());
        assertEquals(2L, config.getMaxSize());
        ConfigState.setEndpoint("http://127.0.0.1:1/sync");
        assertEquals("http://127.0.0.1:1/sync", config.getEndpoint());
    }
}
