/*
 * Supplies one process-wide ActivityRouter, created lazily on first request. createInstance fixes
 * the concrete subclass as MineralRouter, and callers only ask it for the activity class to open.
 */
package bridge.router.activity;

import android.app.Activity;

import bridge.router.activity.impl.MineralRouter;

public abstract class ActivityRouter {

    /**
     * volatile lets double-checked locking publish a fully constructed router to every thread.
     */
    private static volatile ActivityRouter instance;
    private static final Object lock = new Object();

    /**
     * Returns the shared router, creating it on first use.
     */
    public static ActivityRouter getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }

    private static ActivityRouter createInstance() {
        return new MineralRouter();
    }

    /**
     * The activity class this router opens.
     */
    public abstract Class<? extends Activity> getActivityClass();

}
