package analytics.sdk.core.internal;

import android.app.Activity;

import sdk.analytics.core.event.LifecycleCallbacksAdapter;

import sdk.analytics.core.event.AppStateMonitor;

/** Lets the app state monitor follow the activities: a pause flushes, a resume checks the counters. */
public final class MonitorLifecycleCallbacks extends LifecycleCallbacksAdapter {

    @Override
    public void onActivityResumed(Activity activity) {
        AppStateMonitor.InstanceHolder.instance.eventHandler.scheduleStaleCheck();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppStateMonitor.InstanceHolder.instance.eventHandler.flushIfIdle("pause");
    }
}
