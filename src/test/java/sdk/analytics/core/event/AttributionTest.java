package sdk.analytics.core.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.referrer.ReferrerStore;
import sdk.analytics.core.AnalyticsConfig;

/** Attribution starts with the app; Adjust's answer sets the organic flag; the gate can block. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {

    static AdjustAttribution answer(String trackerName) {
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.trackerName = trackerName;
        return attribution;
    }

    @Test
    public void adjustAnswerSetsOrganicFlag() {
        assertNotNull("attribution started at the app's start", Adjust.config);

        Adjust.config.onAttributionChangedListener.onAttributionChanged(answer("Organic"));
        assertEquals(1L, ReferrerStore.getLongValue("xspk_attribution_result", -1L));

        Adjust.config.onAttributionChangedListener.onAttributionChanged(answer("Some Network"));
        assertEquals(0L, ReferrerStore.getLongValue("xspk_attribution_result", -1L));
    }

    @Test
    public void blockedCountryKeepsAdjustOff() throws Exception {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        Shadows.shadowOf(telephony).setNetworkOperator("310260");
        ReferrerStore.putLongValue("xspk_last_last_update_ins_vc", 0L);
        AttributionUtil.isConnected = false;
        Adjust.config = null;
        AnalyticsConfig config = new AnalyticsConfig();
        config.attributionGateEnabled = true;
        config.channel = "404,310";

        AttributionManager.startAttribution(config);

        assertNull(Adjust.config);
        long end = System.currentTimeMillis() + 5000;
        while (PrefsStore.getStatLong("ksaiad", -1L) != 0L && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(0L, PrefsStore.getStatLong("ksaiad", -1L));
    }
}
