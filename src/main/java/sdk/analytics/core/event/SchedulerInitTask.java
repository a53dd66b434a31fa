package sdk.analytics.core.event;

import java.util.concurrent.Callable;

/** Moves the retry scheduler from starting to idle and tells its callback. */
public class SchedulerInitTask implements Callable<Void> {
    public final RetryScheduler scheduler;

    public SchedulerInitTask(RetryScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Void call() {
        synchronized (scheduler) {
            scheduler.state = RetryScheduler.State.IDLE;
        }
        if (scheduler.callback != null) {
            scheduler.callback.onReady(scheduler);
        }
        return null;
    }
}
