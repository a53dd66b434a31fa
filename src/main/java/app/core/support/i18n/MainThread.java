/*
 * Lazily created singleton that runs a Runnable on the Android main thread. It runs the task at
 * once when called from that thread; otherwise it posts the task to a Handler bound to the main
 * Looper.
 */
package app.core.support.i18n;

import android.os.Handler;
import android.os.Looper;

public class MainThread {

    private static volatile MainThread instance;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThread() {}

    public static MainThread getInstance() {
        // Double-checked locking: volatile makes sure other threads see a fully built instance.
        if (instance == null) {
            synchronized (MainThread.class) {
                if (instance == null) {
                    instance = new MainThread();
                }
            }
        }
        return instance;
    }

    public final void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Looper.myLooper 得到当前线程的looper
            // Looper.getMainLooper: 得到Main Thread的Looper
            // 如果在main Thread，就直接执行
            // 否则通过Handler将任务调度执行主线程
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
