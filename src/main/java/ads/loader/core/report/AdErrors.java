package ads.loader.core.report;

/**
 * Builds the error reports (ReportParams: code, message, network code, network message) that
 * loaders and adapters hand to their listeners.
 */
public final class AdErrors {

    private AdErrors() {
    }

    /** An error of the given code, without a network error. */
    public static ReportParams create(String code) {
        return new ReportParams(code, "");
    }

    /** An error of the given code carrying the network's own code and message. */
    public static ReportParams create(String code, String networkCode, String networkMessage) {
        return new ReportParams(code, "", networkCode, networkMessage);
    }

    /** The error that the given key names. */
    public static ReportParams createFromKey(String key) {
        return create(key);
    }
}
