/*
 * Concrete router built by AlternateRouter.getInstance(); getActivityClass returns the same fixed
 * activity class on every call.
 */
package bridge.router.activity.alternate.impl;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.lantador.picture.drawai.BraidAssistantActivity;

import bridge.router.activity.alternate.AlternateRouter;

/**
 * Routes to {@link BraidAssistantActivity}.
 */
public final class BraidRouter extends AlternateRouter {

    @NonNull
    @Override
    public Class<? extends Activity> getActivityClass() {
        return BraidAssistantActivity.class;
    }



}
