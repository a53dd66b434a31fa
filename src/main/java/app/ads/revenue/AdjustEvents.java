/*
 * Turns an AdInfo into a flat AdjustEvents record and passes it to one AdEventLogger method.
 * AdPreloader is a fluent builder. Each report method copies its own subset of AdInfo fields,
 * calls build(), and sends the result to a fixed logger method; report goes to enqueueRecord,
 * reportPlain to skipRecord, and so on. The record constructor copies builder fields one to one,
 * except that the builder's timestampMs becomes the record's durationMs. The builder keeps its
 * fields between calls, so a reused AdPreloader carries any field the next report method leaves
 * alone into the later record.
 */
package app.ads.revenue;

import android.os.SystemClock;

import ads.init.StringDecryptor;

/**
 * Ad event record, built by {@link AdPreloader}.
 **/
public final class AdjustEvents {
    
    /**
     * Public and mutable, but only the constructor below assigns them here.
     */
    public String key;
    public String host;
    public String path;
    public String category;
    public String action;
    public String detail;
    public String pageId;
    /**
     * Holds whatever setTimestampMs received. In most report methods that is elapsedRealtime()
     * minus an AdInfo time, but reportFull stores System.currentTimeMillis(), so the meaning
     * depends on the builder method used.
     */
    public long durationMs;
    
    public int code;
    public String message;
    public int level;
    public String dataKey;
    public String cacheName;
    public String extra;
    public String origin;
    public String tag;
    public double ratio;
    public String retries;
    public int value;
    
    /**
     * Reads the builder's private fields directly, which Java allows because AdPreloader is nested
     * in this class. Strings are copied as references and numbers by value, so later builder
     * changes do not alter this record.
     */
    public AdjustEvents(AdPreloader builder) {
        this.key = builder.key;
        this.host = builder.host;
        this.path = builder.path;
        this.category = builder.category;
        this.action = builder.action;
        this.detail = builder.detail;
        this.pageId = builder.pageId;
        this.durationMs = builder.timestampMs;
        
        this.code = builder.code;
        this.message = builder.message;
        this.level = builder.level;
        this.dataKey = builder.dataKey;
        this.cacheName = builder.cacheName;
        String title = builder.title;
        String sourceName = builder.sourceName;
        this.extra = builder.extra;
        this.origin = builder.origin;
        this.tag = builder.tag;
        this.ratio = builder.ratio;
        this.retries = builder.retries;
        this.value = builder.value;
    }
    
    /**
     * Every setter returns this for chaining. sourceName is the only field with no setter and can
     * only be assigned directly.
     */
    public static class AdPreloader {
        
        private String key;
        private String host;
        private String path;
        private String category;
        private String action;
        private String detail;
        private String pageId;
        private long timestampMs;
        
        private int code;
        private String message;
        private int level;
        private String dataKey;
        private String cacheName;
        public String title;
        public String sourceName;
        public String extra;
        public String origin;
        public String tag;
        public double ratio;
        public String retries;
        private int value;
        
        /**
         * Fills every field except pageId, title, sourceName, extra, code and message. The level
         * and entityName arguments become level and dataKey. The timestamp is measured from
         * getDurationMs(); for example, elapsedRealtime() 120000 minus 2500 gives 117500. The
         * record goes to enqueueRecord.
         */
        public void report(AdInfo adInfo, int level, String entityName) {
            setKey(adInfo.getSourceUrl())
                    .setPath(adInfo.getRequestUrl())
                    .setCategory(adInfo.getLabel())
                    .setAction(adInfo.getChannelName())
                    .setDetail(adInfo.getSessionId())
                    .setTimestampMs(SystemClock.elapsedRealtime() - adInfo.getDurationMs())
                    .setLevel(level)
                    .setDataKey(entityName)
                    .setCacheName(adInfo.getOrigin())
                    .setHost(adInfo.getGroupName())
                    .setOrigin(adInfo.getTraceId())
                    .setTag(adInfo.getPayload())
                    .setRetries(adInfo.getCacheKey())
                    .setRatio(adInfo.getSampleRate())
                    .setValue(adInfo.getStatusCode());
            AdjustEvents event = this.build();
            AdEventLogger.getInstance().enqueueRecord(event);
        }
        
        public AdPreloader setDetail(String detail) {
            this.detail = detail;
            return this;
        }
        
        /**
         * Like report but leaves category and cacheName untouched, so they stay null on a fresh
         * builder and keep old values on a reused one. The timestamp comes from getQueuedAtMs(),
         * which reads endedAt. The record goes to skipRecord.
         */
        public void reportPlain(AdInfo adInfo, int level, String entityName) {
            setKey(adInfo.getSourceUrl())
                    .setPath(adInfo.getRequestUrl())
                    .setAction(adInfo.getChannelName())
                    .setDetail(adInfo.getSessionId())
                    .setTimestampMs(SystemClock.elapsedRealtime() - adInfo.getQueuedAtMs())
                    .setLevel(level)
                    .setDataKey(entityName)
                    .setHost(adInfo.getGroupName())
                    .setOrigin(adInfo.getTraceId())
                    .setTag(adInfo.getPayload())
                    .setRetries(adInfo.getCacheKey())
                    .setRatio(adInfo.getSampleRate())
                    .setValue(adInfo.getStatusCode());
            AdjustEvents event = this.build();
            AdEventLogger.getInstance().skipRecord(event);
        }
        
        public AdPreloader setKey(String key) {
            this.key = key;
            return this;
        }
        
        /**
         * Sets only key, path, action, detail and host; timestamp, level and the rest keep the
         * builder's current values.
         */
        private AdjustEvents buildMinimal(AdInfo adInfo) {
            setKey(adInfo.getSourceUrl())
                    .setPath(adInfo.getRequestUrl())
                    .setAction(adInfo.getChannelName())
                    .setDetail(adInfo.getSessionId())
                    .setHost(adInfo.getGroupName());
            return this.build();
        }

        /**
         * Sends the minimal record to retryRecord; reportStart sends a record of the same shape to
         * startRecord.
         */
        public void reportMinimal(AdInfo adInfo) {
            AdEventLogger.getInstance().retryRecord(buildMinimal(adInfo));
        }

        public void reportStart(AdInfo adInfo) {
            AdEventLogger.getInstance().startRecord(buildMinimal(adInfo));
        }
        
        /**
         * Measures from getQueuedAt() and leaves level, dataKey, retries, ratio and value unset.
         * The record goes to cancelRecord.
         */
        public void reportTimed(AdInfo adInfo) {
            setKey(adInfo.getSourceUrl())
                    .setPath(adInfo.getRequestUrl())
                    .setCategory(adInfo.getLabel())
                    .setAction(adInfo.getChannelName())
                    .setDetail(adInfo.getSessionId())
                    .setTimestampMs(SystemClock.elapsedRealtime() - adInfo.getQueuedAt())
                    .setCacheName(adInfo.getOrigin())
                    .setHost(adInfo.getGroupName())
                    .setOrigin(adInfo.getTraceId())
                    .setTag(adInfo.getPayload());
            AdjustEvents event = this.build();
            AdEventLogger.getInstance().cancelRecord(event);
        }
        
        public AdPreloader setRetries(String retries) {
            this.retries = retries;
            return this;
        }
        
        public AdPreloader setAction(String action) {
            this.action = action;
            return this;
        }
        
        /**
         * Each call creates a new record from the builder's current state. Calling it twice
         * without changes yields two equal records.
         */
        public AdjustEvents build() {
            return new AdjustEvents(this);
        }
        
        public AdPreloader setOrigin(String origin) {
            this.origin = origin;
            return this;
        }
        
        public AdPreloader setTitle(String title) {
            this.title = title;
            return this;
        }
        
        public AdPreloader setCategory(String category) {
            this.category = category;
            return this;
        }
        
        public AdPreloader setPageId(String pageId) {
            this.pageId = pageId;
            return this;
        }
        
        /**
         * The only report method that sets pageId, taking it from getOwnerName(). It sets no
         * timestamp, category or retries. The record goes to dropRecord.
         */
        public void reportWithRetries(AdInfo adInfo) {
            setKey(adInfo.getSourceUrl())
                    .setPath(adInfo.getRequestUrl())
                    .setPageId(adInfo.getOwnerName())
                    .setAction(adInfo.getChannelName())
                    .setDetail(adInfo.getSessionId())
                    .setHost(adInfo.getGroupName())
                    .setOrigin(adInfo.getTraceId())
                    .setTag(adInfo.getPayload());
            AdjustEvents event = this.build();
            AdEventLogger.getInstance().dropRecord(event);
        }
        
        public AdPreloader setExtra(String extra) {
            this.extra = extra;
            return this;
        }
        
        /**
         * Matches report except that it fixes level at 200, uses a constant dataKey, and measures
         * from getStartedAt() rather than getDurationMs(). It also goes to enqueueRecord.
         */
        public void reportDelayed(AdInfo adInfo) {
            setKey(adInfo.getSourceUrl())
                    .setPath(adInfo.getRequestUrl())
                    .setCategory(adInfo.getLabel())
                    .setAction(adInfo.getChannelName())
                    .setDetail(adInfo.getSessionId())
                    .setTimestampMs(SystemClock.elapsedRealtime() - adInfo.getStartedAt())
                    .setLevel(200)
                    .setDataKey(StringDecryptor.decode(new byte[]{}, new byte[]{}))
                    .setCacheName(adInfo.getOrigin())
                    .setHost(adInfo.getGroupName())
                    .setOrigin(adInfo.getTraceId())
                    .setTag(adInfo.getPayload())
                    .setRetries(adInfo.getCacheKey())
                    .setRatio(adInfo.getSampleRate())
                    .setValue(adInfo.getStatusCode());
            AdjustEvents event = this.build();
            AdEventLogger.getInstance().enqueueRecord(event);
        }
        
        public AdPreloader setCacheName(String cacheName) {
            this.cacheName = cacheName;
            return this;
        }
        
        /**
         * Same fields as reportDelayed minus retries, ratio and value. The record goes to
         * failRecord instead.
         */
        public void reportWithDataKey(AdInfo adInfo) {
            setKey(adInfo.getSourceUrl())
                    .setPath(adInfo.getRequestUrl())
                    .setCategory(adInfo.getLabel())
                    .setAction(adInfo.getChannelName())
                    .setDetail(adInfo.getSessionId())
                    .setTimestampMs(SystemClock.elapsedRealtime() - adInfo.getStartedAt())
                    .setLevel(200)
                    .setDataKey(StringDecryptor.decode(new byte[]{}, new byte[]{}))
                    .setCacheName(adInfo.getOrigin())
                    .setHost(adInfo.getGroupName())
                    .setOrigin(adInfo.getTraceId())
                    .setTag(adInfo.getPayload());
            AdjustEvents event = this.build();
            AdEventLogger.getInstance().failRecord(event);
        }
        
        public AdPreloader setTag(String tag) {
            this.tag = tag;
            return this;
        }
        
        public AdPreloader setCode(int code) {
            this.code = code;
            return this;
        }
        
        /**
         * Builds the same record as reportCounted, timestamp measured from getQueuedAt(), and
         * sends it to the same flushRecord callback.
         */
        public void reportLabelled(AdInfo adInfo) {
            setKey(adInfo.getSourceUrl())
                    .setPath(adInfo.getRequestUrl())
                    .setCategory(adInfo.getLabel())
                    .setAction(adInfo.getChannelName())
                    .setDetail(adInfo.getSessionId())
                    .setTimestampMs(SystemClock.elapsedRealtime() - adInfo.getQueuedAt())
                    .setCacheName(adInfo.getOrigin())
                    .setHost(adInfo.getGroupName())
                    .setOrigin(adInfo.getTraceId())
                    .setTag(adInfo.getPayload())
                    .setRetries(adInfo.getCacheKey())
                    .setRatio(adInfo.getSampleRate())
                    .setValue(adInfo.getStatusCode());
            AdjustEvents event = this.build();
            AdEventLogger.getInstance().flushRecord(event);
        }
        
        public AdPreloader setHost(String host) {
            this.host = host;
            return this;
        }
        
        public AdPreloader setDataKey(String dataKey) {
            this.dataKey = dataKey;
            return this;
        }
        
        public AdPreloader setLevel(int level) {
            this.level = level;
            return this;
        }
        
        public AdPreloader setMessage(String message) {
            this.message = message;
            return this;
        }
        
        public AdPreloader setPath(String path) {
            this.path = path;
            return this;
        }
        
        /**
         * Like reportLabelled but also fixes level at 200 with a constant dataKey. The record goes
         * to pendRecord.
         */
        public void reportFallback(AdInfo adInfo) {
            setKey(adInfo.getSourceUrl())
                    .setPath(adInfo.getRequestUrl())
                    .setCategory(adInfo.getLabel())
                    .setAction(adInfo.getChannelName())
                    .setDetail(adInfo.getSessionId())
                    .setTimestampMs(SystemClock.elapsedRealtime() - adInfo.getQueuedAt())
                    .setLevel(200)
                    .setDataKey(StringDecryptor.decode(new byte[]{}, new byte[]{}))
                    .setCacheName(adInfo.getOrigin())
                    .setHost(adInfo.getGroupName())
                    .setOrigin(adInfo.getTraceId())
                    .setTag(adInfo.getPayload())
                    .setRetries(adInfo.getCacheKey())
                    .setRatio(adInfo.getSampleRate())
                    .setValue(adInfo.getStatusCode());
            AdjustEvents event = this.build();
            AdEventLogger.getInstance().pendRecord(event);
        }
        
        public AdPreloader setValue(int value) {
            this.value = value;
            return this;
        }
        
        public AdPreloader setRatio(double ratio) {
            this.ratio = ratio;
            return this;
        }
        
        /**
         * Stores into timestampMs even though the parameter is named durationMs; the record then
         * copies it to its own durationMs.
         */
        public AdPreloader setTimestampMs(long durationMs) {
            this.timestampMs = durationMs;
            return this;
        }
        
        public void reportCounted(AdInfo adInfo) {
            setKey(adInfo.getSourceUrl())
                    .setPath(adInfo.getRequestUrl())
                    .setCategory(adInfo.getLabel())
                    .setAction(adInfo.getChannelName())
                    .setDetail(adInfo.getSessionId())
                    .setTimestampMs(SystemClock.elapsedRealtime() - adInfo.getQueuedAt())
                    .setCacheName(adInfo.getOrigin())
                    .setHost(adInfo.getGroupName())
                    .setOrigin(adInfo.getTraceId())
                    .setTag(adInfo.getPayload())
                    .setRetries(adInfo.getCacheKey())
                    .setRatio(adInfo.getSampleRate())
                    .setValue(adInfo.getStatusCode());
            AdjustEvents event = this.build();
            AdEventLogger.getInstance().flushRecord(event);
        }
        
        /**
         * Arguments land in fields with other names: title goes to key, sourceName to title, extra
         * to action, and the AdInfo channel name to the record's extra. The label fills path
         * rather than category. The timestamp is wall-clock milliseconds, not an elapsed
         * difference. Passing ratio, retries and value here overrides the AdInfo values the other
         * methods use. The record goes to recordExtra.
         */
        public void reportFull(AdInfo adInfo, String title, String sourceName, String extra, double ratio, String retries, int value) {
            setKey(title)
                    .setCacheName(adInfo.getOrigin())
                    .setPath(adInfo.getLabel())
                    .setAction(extra)
                    .setTitle(sourceName)
                    .setExtra(adInfo.getChannelName())
                    .setOrigin(adInfo.getTraceId())
                    .setDetail(adInfo.getSessionId())
                    .setTimestampMs(System.currentTimeMillis())
                    .setRatio(ratio)
                    .setRetries(retries)
                    .setValue(value)
                    .setHost(adInfo.getGroupName());
            AdjustEvents event = this.build();
            AdEventLogger.getInstance().recordExtra(event);
        }
    }
}
