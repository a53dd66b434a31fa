package sdk.analytics.core.event;

/** Told when the retry scheduler is ready. */
public interface JobCallback {
    void onReady(RetryScheduler scheduler);
}
