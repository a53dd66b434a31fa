package app.ads.loader;

import app.ads.revenue.AdEventLogger;
import app.ads.revenue.AdInfo;
import app.ads.revenue.AdjustEvents;
import app.config.ConfigStore;
import app.device.DeviceUtils;
import app.lifecycle.tracker.AppContext;

import android.os.SystemClock;
import android.text.TextUtils;

/**
 * Ad request/response reporter.
 *
 * This class handles analytics reporting for ad operations, tracking:
 * - Request start time for performance measurement
 * - Event IDs for tracing ad requests
 * - Session IDs for grouping related ad requests
 *
 * The reporter logs events to {@link AdEventLogger}.
 */
public class AdReporter {
    private long startTimeMs = 0;
    private final String adUnitId;
    private String sessionId;
    private String eventId;


    public AdReporter(String adUnitId, String sessionId) {
        this.adUnitId = adUnitId;
        this.sessionId = sessionId;
        this.eventId = DeviceUtils.generateUuid();
    }

    /**
     * Reports a dropped event.
     *
     * @param triggerAdInfo The ad information, may be null
     * @param value         The page id value
     */
    void reportDropped(AdInfo triggerAdInfo, String value) {
        String action = ConfigStore.getInstance().getSecondPart(this.adUnitId);
        AdjustEvents.AdPreloader dropped = new AdjustEvents.AdPreloader();

        dropped.setKey(eventId);
        dropped.setPath(this.adUnitId);
        dropped.setAction(action);
        dropped.setDetail(this.sessionId);
        dropped.setHost(AppContext.getInstance().getHost());
        String traceId = "";

        dropped.setOrigin(triggerAdInfo == null ? traceId : triggerAdInfo.getTraceId());
        String tag = "";
        dropped.setTag(triggerAdInfo == null ? tag : triggerAdInfo.getLabel());
        dropped.setPageId(value);

        AdjustEvents event = dropped.build();
        AdEventLogger.getInstance().dropRecord(event);
    }

    /**
     * Reports an ad request result, including the time since {@link #startRequest()}.
     *
     * @param triggerAdInfo The ad information, may be null
     * @param errorCode     The error code
     * @param message       The error/status message
     * @param retryCount    The level value
     * @param retryInfo     The data key value
     */
    void report(AdInfo triggerAdInfo, int errorCode, String message, int retryCount, String retryInfo) {
        String action = ConfigStore.getInstance().getSecondPart(this.adUnitId);
        AdjustEvents.AdPreloader dropped = new AdjustEvents.AdPreloader();
        dropped.setKey(eventId);
        dropped.setPath(this.adUnitId);
        dropped.setAction(action);
        dropped.setDetail(this.sessionId);
        long deltaRefMs = SystemClock.elapsedRealtime() - startTimeMs;
        dropped.setTimestampMs(deltaRefMs);
        dropped.setCode(errorCode);
        dropped.setMessage(message);
        dropped.setLevel(retryCount);
        dropped.setDataKey(retryInfo);
        dropped.setHost(AppContext.getInstance().getHost());
        String traceId = "";
        dropped.setOrigin(triggerAdInfo == null ? traceId : triggerAdInfo.getTraceId());
        String tag = "";
        dropped.setTag(triggerAdInfo == null ? tag : triggerAdInfo.getLabel());

        AdjustEvents event = dropped.build();
        AdEventLogger.getInstance().startRecord(event);
    }

    /**
     * Marks the start of an ad request for timing measurement and reports it.
     */
    public void startRequest() {
        if (TextUtils.isEmpty(this.eventId)) {
            this.eventId = DeviceUtils.generateUuid();
        }
        this.startTimeMs = SystemClock.elapsedRealtime();
        String action = ConfigStore.getInstance().getSecondPart(this.adUnitId);
        AdjustEvents.AdPreloader dropped = new AdjustEvents.AdPreloader();
        dropped.setKey(eventId);
        dropped.setPath(this.adUnitId);
        dropped.setAction(action);
        dropped.setDetail(this.sessionId);
        dropped.setHost(AppContext.getInstance().getHost());
        AdjustEvents event = dropped.build();
        AdEventLogger.getInstance().startRecord(event);
    }

    /**
     * Returns the current event ID.
     *
     * @return The event ID string for this ad request
     */
    String getEventId() {
        return this.eventId;
    }

    /**
     * Reports a failure event without ad information.
     *
     * @param errorCode  The error code
     * @param message    The error message
     * @param retryCount The level value
     * @param retryInfo  The data key value
     */
    public void reportFailure(int errorCode, String message, int retryCount, String retryInfo) {
        this.report(null, errorCode, message, retryCount, retryInfo);
    }

    /**
     * Sets the session ID for grouping related ad requests.
     *
     * @param sessionId The new session ID
     */
    void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
