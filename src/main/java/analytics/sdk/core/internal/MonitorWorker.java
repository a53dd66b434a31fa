package analytics.sdk.core.internal;

import android.os.Handler;
import android.os.HandlerThread;

/** The app state monitor's own worker thread. */
public final class MonitorWorker {
    public final Handler handler;

    public MonitorWorker() {
        HandlerThread thread = new HandlerThread("ocl_monitor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }
}
