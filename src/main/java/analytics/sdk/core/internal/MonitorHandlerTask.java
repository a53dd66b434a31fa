package analytics.sdk.core.internal;

import sdk.analytics.core.event.AppStateMonitor;

/** Checks on the monitor's worker whether the event counters are due for a flush. */
public final class MonitorHandlerTask implements Runnable {
    public final AppStateMonitor monitor;

    public MonitorHandlerTask(AppStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.eventHandler.scheduleStaleCheck();
    }
}
