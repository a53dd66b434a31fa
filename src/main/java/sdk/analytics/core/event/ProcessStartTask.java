package sdk.analytics.core.event;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import sdk.analytics.core.api.log.impl.EventLogger;
import sdk.analytics.core.control.frequency.FrequencyCapManager;

/** Reports the process start (counted by the frequency caps) a little after the SDK started. */
public class ProcessStartTask implements Continuation<Void, Object> {
    public final AppStateMonitor monitor;

    public ProcessStartTask(AppStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public Object then(Task<Void> task) {
        FrequencyCapManager manager = FrequencyCapManager.getInstance();
        if (manager.isPscWithinCap()) {
            manager.incrementPscCount();
            Bundle args = new Bundle();
            args.putString("name_s", "process_start");
            EventLogger.getDefault().send(67301749, args);
        }
        return null;
    }
}
