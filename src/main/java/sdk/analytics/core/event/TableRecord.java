package sdk.analytics.core.event;

import java.io.Serializable;

/** One logged event as it waits for upload. */
public class TableRecord implements Serializable {
    public int code;
    public String title;
    public long timestamp;
    public String activityName;
    public String appVersion;
    public String channel;
    public String deviceInfo;
    public String payload;
}
