package sdk.common.core.env;

/**
 * Where the analytics SDK sends its reports. The address is a setting: empty until the app (or a
 * test) sets it, and a report to an empty address fails and is kept for a retry.
 */
public final class HttpClient {
    private static final HttpClient instance = new HttpClient();

    public volatile String reportUrl = "";
    public volatile String referrerUrl = "";
    public volatile String configUrl = "";

    public static HttpClient getInstance() {
        return instance;
    }
}
