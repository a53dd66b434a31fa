package sdk.analytics.core.event;

/** Run flags of the SDK: debug switches, release (updated) and first run. */
public class FeatureFlags {
    public static volatile boolean debugFlag;
    public static volatile boolean debugEnabled;
    public static volatile boolean releaseEnabled;
    public static volatile boolean firstRun;
}
