package app.config;

// Network timeouts for ad requests and event reports, in milliseconds
// (the same defaults the endpoint config parser uses: 2 s connect, 10 s read).
public final class TimeoutConfig {

    private static final TimeoutConfig INSTANCE = new TimeoutConfig();

    private final int connectTimeout = 2 * 1000;

    private final int readTimeout = 10 * 1000;

    private TimeoutConfig() {
    }

    public static TimeoutConfig getInstance() {
        return INSTANCE;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }
}
