package upgrade.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.RuntimeEnvironment;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UpgradePluginTest {
    private static final String CHANNEL = "plugins.flutter.io/attis_upgrade";

    @Test
    public void upgradeCallsReachTheCheckerAndAnswer() {
        DartSide dart = DartSide.start();
        assertEquals(Map.of("success", false), dart.call(CHANNEL, "Upgrade#canUpdate", null));
        dart.call(CHANNEL, "Upgrade#manualCheckUpdate", null);
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.lantador.picture.drawai", opened.getDataString());
        assertEquals(Map.of("notImplemented", true), dart.call(CHANNEL, "Other#canUpdate", null));
    }

    @Test
    public void withAStoreInstalledAnUpdateIsPossibleAndTheCheckOpensTheStore() {
        DartSide dart = DartSide.start();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName store = new ComponentName("com.android.vending", "Store");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        assertEquals(Map.of("success", true), dart.call(CHANNEL, "Upgrade#canUpdate", null));
        dart.call(CHANNEL, "Upgrade#manualCheckUpdate", null);
        assertEquals("market://details?id=com.lantador.picture.drawai", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
