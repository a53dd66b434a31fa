package com.ai.aigc_avatars.homekey;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ai.aigc_avatars.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeKeyMonitorTest {

    @Test
    public void homeKeyBroadcastReachesListenersByPriorityAndOtherReasonsDoNot() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        HomeKeyMonitor.INSTANCE.addListener(listener("low", -5, calls));
        HomeKeyMonitor.INSTANCE.addListener(listener("high", 10, calls));
        HomeKeyMonitor.INSTANCE.addListener(listener("mid", 0, calls));

        Intent recents = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps");
        activity.sendBroadcast(recents);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), calls);

        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("high", "mid", "low"), calls);
    }

    private static HomeKeyMonitor.HomeKeyListener listener(String name, int priority, List<String> calls) {
        return new HomeKeyMonitor.HomeKeyListener() {
            @Override
            public int getPriority() {
                return priority;
            }

            @Override
            public void onHomeKeyPressed() {
                calls.add(name);
            }
        };
    }
}
