package sdk.analytics.core.event;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start sets up the app state monitor and hands its log thread to the report side. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsStartTest {

    @Test
    public void startSetsUpMonitorAndReportSide() {
        assertTrue(Reporter.Holder.INSTANCE.dispatcher == AppStateMonitor.InstanceHolder.instance.eventHandler);
        assertTrue(CloudConfig.isCloudConfigLoaded);
        assertTrue(PrefsStore.getStatBoolean("ksiou", false) == CloudConfig.isAnalysisEnabled);
    }
}
