package sdk.analytics.core;

/**
 * The attribution settings (Adjust token, environment, start delay, gates, blocked MCC list) and
 * the switches of the analytics check config (ts/as/os/ls/cs).
 */
public class AnalyticsConfig {
    public int status;
    public int asFlag;
    public int osFlag;
    public int lsFlag;
    public int csFlag;

    public String channel = "";
    public String appKey;
    public String environment = "production";
    public double delayStartSeconds = -1.0D;
    public boolean enableLogs = true;
    public String urlStrategy = "url_strategy_china";
    public boolean debugMode;
    public boolean attributionGateEnabled;
    public boolean deviceCheckEnabled;

    public AnalyticsConfig() {
    }

    public AnalyticsConfig(int ts, int as, int os, int ls, int cs) {
        this.status = ts;
        this.asFlag = as;
        this.osFlag = os;
        this.lsFlag = ls;
        this.csFlag = cs;
    }
}
