/*
 * Holds a context and a handler, and stop shuts down that handler's looper under lock.
 */
package sdk.analytics.core.event;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

public class BackgroundWorker {

    public Context context;
    public final Object lock = new Object();
    public volatile Handler handler;
    public boolean started = false;

    public BackgroundWorker(Context context) {
        this.context = context;
    }

    /**
     * Precondition: handler must be non-null, so a second call throws NullPointerException.
     * quitSafely on API 18+ lets already-due messages finish, while older versions quit
     * immediately.
     */
    public final void stop() {
        synchronized (lock) {

            handler.removeMessages(1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handler.getLooper().quitSafely();
            } else {
                handler.getLooper().quit();
            }
            handler = null;
        }
    }
}
