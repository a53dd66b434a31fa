package sdk.analytics.core.event;

/** Whether a URL request of the log thread is running or timed out. */
public class RequestState {
    public static volatile boolean requesting;
    public static volatile boolean time_out;
}
