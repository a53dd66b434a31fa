package ads.loader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import app.adapter.core.base.AdManager;
import sdk.core.runtime.base.module.DeviceInfo;

/** The app's start runs the ad SDK's start: the device's facts go to the mediation, which starts. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkStartTest {
    @Test
    public void theStartHandsTheDeviceToTheMediation() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Field field = AdManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<DeviceInfo> devices = (List<DeviceInfo>) field.get(null);
        assertTrue(devices.stream().anyMatch(d -> Build.MODEL.equals(d.getModel())));
    }
}
