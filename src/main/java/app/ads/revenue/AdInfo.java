/*
 * Mutable holder for one ad request and its loaded result. Callers fill it through setters, and
 * AdjustEvents.AdPreloader reads it to build records. The timing fields are volatile longs that
 * start at 0, and the report builders subtract them from SystemClock.elapsedRealtime(). Three
 * getters supply values on demand: getGroupName stores the app-wide default, getOrigin stores a
 * generated id, and getLabel substitutes the request URL without storing it. Reading a record
 * therefore can write into this object.
 */
package app.ads.revenue;

import android.text.TextUtils;

import app.lifecycle.tracker.AppContext;
import app.ads.device.Identifiers;

/**
 * Because the class is final, its protected members are reachable only from classes in
 * app.ads.revenue, the same as package access.
 */
public final class AdInfo {
    
    /**
     * Left at 0, a timing field makes the builder's elapsedRealtime() minus the field equal the
     * whole uptime; for example, 90000 - 0 gives 90000.
     */
    protected volatile long startedAt = 0;
    protected volatile long endedAt = 0;
    /**
     * report subtracts this from elapsedRealtime(). With elapsedRealtime() at 120000 and 2500
     * stored here, the record gets 117500.
     */
    protected volatile long durationMs = 0;
    protected volatile long queuedAt = 0;
    /**
     * Unlike the timing fields these are not volatile. A value set on one thread has no visibility
     * guarantee for a reader on another.
     */
    protected String ownerName;
    protected String displayName;
    protected String channelName;
    protected String requestUrl;
    protected int statusCode;
    protected String sourceUrl;
    protected String groupName;
    protected String sessionId;
    protected String payload;
    protected String traceId;
    protected String cacheKey;
    /**
     * Copied into the record's ratio field. It defaults to 0.0 when never set.
     */
    protected double sampleRate;
    protected String origin;
    protected String appKey;
    protected String model;
    protected String version;
    protected String osVersion;
    protected String userId;
    protected String subChannel;
    protected volatile long loadTime = 0;
    protected String adFormatType;

    public final void setStartedAt(long t) {
        startedAt = t;
    }
    
    public final void setOwnerName(String owner) {
        this.ownerName = owner;
    }
    
    public final void setChannel(String s) {
        this.channelName = s;
    }
    
    public final long getDurationMs() {
        return durationMs;
    }
    
    public final void setDurationMs(long durationMs) {
        this.durationMs = durationMs;
    }
    
    /**
     * Returns endedAt, the value given to setEndedAt; getQueuedAt is the getter that reads
     * queuedAt. reportPlain measures its timestamp from this one.
     */
    public final long getQueuedAtMs() {
        return endedAt;
    }
    
    public final void setEndedAt(long endedAt) {
        this.endedAt = endedAt;
    }
    
    public final long getQueuedAt() {
        return queuedAt;
    }
    
    public final void setQueuedAt(long queuedAt) {
        this.queuedAt = queuedAt;
    }
    
    public final long getStartedAt() {
        return startedAt;
    }
    
    public final String getOwnerName() {
        return ownerName;
    }
    
    public final String getChannelName() {
        return channelName;
    }
    
    public final String getRequestUrl() {
        return requestUrl;
    }
    
    public final void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
    
    public final String getSourceUrl() {
        return sourceUrl;
    }
    
    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
    
    // Lazily filled with the app-wide default when unset.
    public final String getGroupName() {
        // TextUtils.isEmpty treats null and "" alike, so an explicit empty name is replaced too.
        // Storing the default means later calls skip the lookup.
        if (TextUtils.isEmpty(groupName)) {
            groupName = AppContext.getInstance().getDefaultGroupName();
        }
        return groupName;
    }
    
    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    
    // Falls back to the request URL when no display name is set.
    public final String getLabel() {
        // Nothing is stored here, so a display name set later still takes effect. With both values
        // null, the result is null.
        if (TextUtils.isEmpty(displayName)) {
            return requestUrl;
        }
        return displayName;
    }
    
    public final void setDisplayName(String label) {
        this.displayName = label;
    }
    
    public final String getSessionId() {
        return sessionId;
    }
    
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    
    public final String getPayload() {
        return payload;
    }
    
    public final void setPayload(String payload) {
        this.payload = payload;
    }
    
    public final String getTraceId() {
        return traceId;
    }
    
    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }
    
    public final void setCacheKey(String value) {
        cacheKey = value;
    }
    
    public final String getCacheKey() {
        return cacheKey;
    }
    
    public final double getSampleRate() {
        return sampleRate;
    }
    
    public final void setSampleRate(double sampleRate) {
        this.sampleRate = sampleRate;
    }
    
    // Lazily generated on first access when unset.
    public final String getOrigin() {
        // Keeping the generated id means every record built from this instance gets the same
        // cacheName. Only an explicit setOrigin changes it afterwards.
        if (TextUtils.isEmpty(origin)) {
            origin = Identifiers.generateUuidSimple();
        }
        return origin;
    }
    
    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final int getStatusCode() {
        return statusCode;
    }

    public final void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public final void ignoreEndedTime(long endedAt){}

    public final void ignoreDuration(long durationMs){}

    public final void ignoreDetail(String detail){}

    public final void ignoreQueuedTime(long queuedTime){}

    public final void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    public final long getLoadTime() {
        return loadTime;
    }

    public final void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public final String getAdFormatType() {
        return adFormatType;
    }

    // revenue facts of a loaded ad: ads/loader's adapters and the Google adapters' paid events set
    // them, the revenue reporters read them
    protected volatile double revenue;
    /**
     * These fields are not volatile, unlike revenue.
     */
    protected String currency;
    protected String network;
    protected int adState;
    protected String ecpm;
    protected String precision;
    protected int precisionType;
    protected String customData;
    protected String placement;
    protected String adUnitId;
    protected String platform;
    protected String adType;
    private String eventToken;

    public final void setPrecisionType(int precisionType) {
        this.precisionType = precisionType;
    }

    public final double getRevenue() {
        return revenue;
    }

    public final void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public final String getCurrency() {
        return currency;
    }

    public final void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Writes the same field as setNetwork, so whichever of the two runs last wins.
     */
    public final void setNetworkName(String networkName) {
        this.network = networkName;
    }

    public final String getEventToken() {
        return eventToken;
    }

    public final String getNetwork() {
        return network;
    }

    public final void setNetwork(String network) {
        this.network = network;
    }

    public final int getAdState() {
        return adState;
    }

    public final void setAdState(int adState) {
        this.adState = adState;
    }

    public final void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public final void setPrecision(String precision) {
        this.precision = precision;
    }

    public final void setCustomData(String customData) {
        this.customData = customData;
    }

    public final void setPlacement(String placement) {
        this.placement = placement;
    }

    public final String getPlacement() {
        return placement;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Also overwrites placement. To use a placement that differs from the unit id, call
     * setPlacement after this.
     */
    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        this.placement = adUnitId;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final String getPlatform() {
        return platform;
    }

    public final String getAdType() {
        return adType;
    }
}
