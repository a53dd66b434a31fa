/*
 * Concrete router built by ActivityRouter.getInstance(); getActivityClass returns one fixed
 * activity class on every call.
 */
package bridge.router.activity.impl;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lantador.picture.drawai.MineralArmamentActivity;

import bridge.router.activity.ActivityRouter;

/**
 * Routes to {@link MineralArmamentActivity}.
 */
public final class MineralRouter extends ActivityRouter{

    @NonNull
    @Override
    public Class<? extends Activity> getActivityClass() {
        return MineralArmamentActivity.class;
    }


}
