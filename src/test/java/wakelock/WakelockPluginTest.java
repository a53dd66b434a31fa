package wakelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.ai.aigc_avatars.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WakelockPluginTest {
    private static List<Object> toggle(boolean enable) {
        List<Object> args = new ArrayList<>();
        args.add(WakelockMessages.WakelockRequest.fromMap(Map.of("enable", enable)));
        return args;
    }

    private static Object enabled(DartSide dart) {
        Map<?, ?> reply = (Map<?, ?>) dart.send(WakelockChannels.IS_ENABLED, null);
        return ((WakelockMessages.WakelockState) reply.get("result")).toMap().get("enabled");
    }

    @Test
    public void toggleSetsKeepScreenOnOfTheForegroundActivity() {
        DartSide dart = DartSide.start();
        dart.send(WakelockChannels.TOGGLE, toggle(true));
        int flags = dart.activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(true, enabled(dart));
        dart.send(WakelockChannels.TOGGLE, toggle(false));
        assertEquals(false, enabled(dart));
    }

    @Test
    public void withoutForegroundActivityTheCallsAnswerTheDefinedError() {
        DartSide dart = DartSide.start();
        ((WakelockPlugin) dart.activity.getFlutterEngine().getPlugins().get(WakelockPlugin.class)).onDetachedFromActivity();
        Map<?, ?> reply = (Map<?, ?>) dart.send(WakelockChannels.TOGGLE, toggle(true));
        Map<?, ?> error = (Map<?, ?>) reply.get("error");
        assertEquals("NoForegroundActivityException", error.get("code"));
        reply = (Map<?, ?>) dart.send(WakelockChannels.IS_ENABLED, null);
        assertEquals("NoForegroundActivityException", ((Map<?, ?>) reply.get("error")).get("code"));
    }
}
