package com.ai.aigc_avatars.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.ai.aigc_avatars.DartSide;
import com.ai.aigc_avatars.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app_info, app_config, cloud and statistics_logger channels, as MainActivity registers them. */
@RunWith(RobolectricTestRunner.class)
public class CloudPluginsTest {
    private static Object success(Object reply) {
        return ((Map<?, ?>) reply).get("success");
    }

    private static Object errorCode(Object reply) {
        return ((List<?>) ((Map<?, ?>) reply).get("error")).get(0);
    }

    @Test
    public void appInfoAnswersItsKeysAndNotImplementedForOthers() {
        DartSide dart = DartSide.start();
        assertEquals("com.lantador.picture.drawai", success(dart.call("com.ai/app_info", "application_id", null)));
        assertEquals(38, success(dart.call("com.ai/app_info", "version_code", null)));
        assertEquals("https://policies.example/terms-of-service", success(dart.call("com.ai/app_info", "terms_url", null)));
        assertEquals(true, ((Map<?, ?>) dart.call("com.ai/app_info", "unknown", null)).get("notImplemented"));
    }

    @Test
    public void appConfigGivesUnitIdsAndTheLaunchTagComesBackAsAClick() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("NotificationPushTag", "push_daily");
        DartSide dart = DartSide.start(intent);
        assertEquals("Sketch_Picture_REW", success(dart.call("com.ai/app_config", "defConfRewardPaintingUnitId", null)));
        assertEquals("Sketch_Result_REW", success(dart.call("com.ai/app_config", "defConfRewardDonePageUnitId", null)));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(dart.received.contains("com.ai/app_config onNotificationClick push_daily"));
    }

    @Test
    public void cloudPropReadsTheRemoteValueOrDefaultAndAnswersErrors() {
        DartSide dart = DartSide.start();
        Map<String, Object> args = new HashMap<>(Map.of("key", "LHc9tge", "type", "int", "defValue", 7));
        assertEquals(2, success(dart.call("cloud", "cloud_prop", args)));
        args.putAll(Map.of("key", "no_such_key", "type", "boolean", "defValue", true));
        assertEquals(true, success(dart.call("cloud", "cloud_prop", args)));
        // Dart's small ints come as Integer; a long's default is still the caller's
        args.putAll(Map.of("type", "long", "defValue", 9));
        assertEquals(9L, success(dart.call("cloud", "cloud_prop", args)));
        args.put("type", "float");
        assertEquals("-1", errorCode(dart.call("cloud", "cloud_prop", args)));
        args.remove("key");
        assertEquals("-2", errorCode(dart.call("cloud", "cloud_prop", args)));
    }

    @Test
    public void statisticsLoggerTracksAdjustEventsAndAnswersTaskCalls() {
        DartSide dart = DartSide.start();
        Adjust.tracked.clear();
        assertTrue(((Map<?, ?>) dart.call("com.ai/statistics_logger", "logAdjust", Map.of("name", "abc123"))).containsKey("success"));
        assertEquals("abc123", ((AdjustEvent) Adjust.tracked.get(0)).eventToken);
        Map<String, Object> task = Map.of("name", "paint", "duration", 1200, "errorCode", "E1");
        assertTrue(((Map<?, ?>) dart.call("com.ai/statistics_logger", "logAITaskFail", task)).containsKey("success"));
        assertTrue(((Map<?, ?>) dart.call("com.ai/statistics_logger", "logClick", Map.of("name", "btn", "from", "home"))).containsKey("success"));
    }
}
