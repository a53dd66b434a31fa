package analytics.sdk.core.internal;

import sdk.analytics.core.event.AppStateMonitor;

/** Sends what the log thread kept from earlier runs, once the monitor started. */
public final class MonitorBackgroundTask implements Runnable {
    public final AppStateMonitor monitor;

    public MonitorBackgroundTask(AppStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.eventHandler.flushIfIdle("start");
    }
}
