package analytics.sdk.core;

public class AnalyticsOptions {
    public double samplingRate = -1.0;
    public boolean enableLogs = true;
    public String environment = "production";
    public String urlStrategy = "url_strategy_china";
    public boolean enableCrashReporting = true;
    public boolean enableAutoTrack = true;
    public String channel = "432";
    public boolean debugMode = false;
    public String appKey;
}
