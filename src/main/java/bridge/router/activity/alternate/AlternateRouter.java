/*
 * Supplies one process-wide AlternateRouter, created lazily on first request. createInstance fixes
 * the concrete subclass as BraidRouter, and callers only ask it for the activity class to open.
 */
package bridge.router.activity.alternate;

import android.app.Activity;

import bridge.router.activity.alternate.impl.BraidRouter;

public abstract class AlternateRouter {

    /**
     * volatile lets double-checked locking publish a fully constructed router to every thread.
     */
    private static volatile AlternateRouter instance;
    private static final Object lock = new Object();

    /**
     * Returns the shared router, creating it on first use.
     */
    public static AlternateRouter getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = createInstance();
                }
            }
        }
        return instance;
    }

    private static AlternateRouter createInstance() {
        return new BraidRouter();
    }

    /**
     * The activity class this router opens.
     */
    public abstract Class<? extends Activity> getActivityClass();

}
