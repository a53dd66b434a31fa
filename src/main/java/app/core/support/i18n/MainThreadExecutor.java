/*
 * Runs each task on the Android main thread, directly when the caller is already on it and
 * otherwise by posting to a Handler bound to the main looper.
 */
package app.core.support.i18n;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable task) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
