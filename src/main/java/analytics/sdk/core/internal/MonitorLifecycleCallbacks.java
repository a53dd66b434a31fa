package analytics.sdk.core.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import sdk.analytics.core.event.AppStateMonitor;

/** Lets the app state monitor follow the activities: a pause flushes, a resume checks the counters. */
public final class MonitorLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        AppStateMonitor.InstanceHolder.instance.eventHandler.scheduleStaleCheck();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppStateMonitor.InstanceHolder.instance.eventHandler.flushIfIdle("pause");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
