package sdk.analytics.core.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The event bus handler: a lifecycle event (what 1) starts a config sync. */
public class CloudHandleFactory extends Handler {
    public static volatile LifecycleEvent lastEvent;

    public CloudHandleFactory() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && msg.obj instanceof LifecycleEvent) {
            lastEvent = (LifecycleEvent) msg.obj;
            ThreadPoolHolder.EXECUTOR.execute(new CloudInitTask(false));
        }
    }
}
