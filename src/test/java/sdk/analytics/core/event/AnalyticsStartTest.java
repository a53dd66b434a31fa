package sdk.analytics.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import analytics.sdk.core.ValueReader;
import com.ai.aigc_avatars.MainActivity;

/** The app's start sets up the analytics SDK (ValueReader, app state monitor, report side). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsStartTest {

    /** The SDK keeps its started state in statics that outlive a test's app: start it afresh. */
    @Before
    public void freshStart() {
        ValueReader.started = false;
        AppStateMonitor.InstanceHolder.instance.initialized = false;
        ForegroundObserver.startedCount = 0;
        RuntimeEnvironment.getApplication().onCreate();
    }

    @Test
    public void startSetsUpMonitorAndReportSide() {
        assertTrue(Reporter.Holder.INSTANCE.dispatcher == AppStateMonitor.InstanceHolder.instance.eventHandler);
        assertTrue(CloudConfig.isCloudConfigLoaded);
        assertTrue(PrefsStore.getStatBoolean("ksiou", false) == CloudConfig.isAnalysisEnabled);
        assertNotNull(DatabaseHolder.helper);
    }

    @Test
    public void monitorFollowsForegroundAndBackground() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ForegroundObserver.startedCount);
        activity.pause().stop();
        assertEquals(0, ForegroundObserver.startedCount);
    }
}
