package sdk.analytics.core.event;

/** Runs a retry that was asked for while the scheduler was still starting. */
public class SchedulerCallback implements JobCallback {
    @Override
    public void onReady(RetryScheduler scheduler) {
        if (scheduler.rescheduleRequested) {
            scheduler.rescheduleRequested = false;
            scheduler.trigger("from_init", null);
        }
    }
}
