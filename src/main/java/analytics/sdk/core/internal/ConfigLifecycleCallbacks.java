package analytics.sdk.core.internal;

import android.app.Activity;

import sdk.analytics.core.event.LifecycleCallbacksAdapter;

import sdk.analytics.core.control.frequency.FrequencyCapManager;
import sdk.core.common.report.cap.settings.SettingsManager;

/** On each resumed activity the cap settings and the cap mode are taken again from the config. */
public final class ConfigLifecycleCallbacks extends LifecycleCallbacksAdapter {

    @Override
    public void onActivityResumed(Activity activity) {
        SettingsManager.getInstance().refresh();
        FrequencyCapManager.getInstance().applyDefaultMode();
    }
}
