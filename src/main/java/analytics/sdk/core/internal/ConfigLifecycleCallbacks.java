package analytics.sdk.core.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import sdk.analytics.core.control.frequency.FrequencyCapManager;
import sdk.core.common.report.cap.settings.SettingsManager;

/** On each resumed activity the cap settings and the cap mode are taken again from the config. */
public final class ConfigLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        SettingsManager.getInstance().refresh();
        FrequencyCapManager.getInstance().applyDefaultMode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
