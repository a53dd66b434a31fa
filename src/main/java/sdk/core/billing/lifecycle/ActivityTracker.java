/*
 * Singleton lifecycle listener that, once registered with the application, marks the app as
 * resumed and asks BillingManager to restore state whenever any activity is created, started or
 * resumed. register must be called to install it, and calls after the first are ignored. The
 * pause, stop, save and destroy callbacks do nothing, so the resumed flag is never cleared here.
 */
package sdk.core.billing.lifecycle;

import app.referrer.AppContextHolder;
import app.adapter.registry.StringDecoder;
import sdk.billing.core.BillingManager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static volatile ActivityTracker instance = null;
    public boolean resumed = false;
    private boolean registered;

    static {
        // Decoded at class load; the result is not used.
        StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    private ActivityTracker() {
    }

    private void markActive(Activity activity) {
        resumed = true;
        // Runs for each of the three start-up callbacks, so restoreIfNeeded is called up to three
        // times per activity launch, each time with that activity's base context.
        BillingManager.getInstance(activity.getBaseContext()).restoreIfNeeded();
    }

    public static void register() {
        final ActivityTracker tracker = getInstance();
        if (tracker.registered) return;

        // 启动初始化 设置标志 注册监听器
        tracker.registered = true;
        final Application application = AppContextHolder.getApplication();
        application.registerActivityLifecycleCallbacks(tracker);
    }

    /**
     * Double-checked locking on the volatile field creates a single tracker the first time one is
     * asked for.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        markActive(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        markActive(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        markActive(activity);
    }


    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
