package bridge.router.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ai.aigc_avatars.MainActivity;
import com.lantador.picture.drawai.MineralArmamentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityRouterTest {

    @Test
    public void routerOpensTheTrampolineWhoseBackPressReachesItsHelper() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<? extends Activity> target = ActivityRouter.getInstance().getActivityClass();
        assertSame(ActivityRouter.getInstance(), ActivityRouter.getInstance());
        main.startActivity(new Intent(main, target));
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MineralArmamentActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<MineralArmamentActivity> controller = Robolectric.buildActivity(MineralArmamentActivity.class, started).setup();
        assertFalse(controller.get().isFinishing());
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
