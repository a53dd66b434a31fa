package sdk.analytics.core.event;

/** The retry schedule a rule looks at: the delays in seconds. */
public class RetryConfig {
    public long[] delaysSeconds = RetryScheduler.retryDelaysSeconds;
}
