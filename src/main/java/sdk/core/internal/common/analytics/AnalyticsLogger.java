/*
 * Sends ad-lifecycle analytics for the SDK, gated by remote config. A lazily built singleton reads
 * remote JSON config once, at the first getInstance call, and sets an enabled flag and two
 * sampling flags from it. Each AnalyticsEvent log method checks the enabled flag and one sampling
 * flag, copies event fields into an Android Bundle, and passes it through logBundle to one shared
 * EventSink. The ReportRecord methods either send a small page-and-time bundle the same way or
 * hand the record to the ReportManager singleton to start or finish a report. Config is read only
 * in the constructor, so later config changes do not reach an instance that already exists.
 */
package sdk.core.internal.common.analytics;

import sdk.core.internal.common.SdkRuntime;
import ads.init.StringDecryptor;
import app.common.base.util.RolloutChecker;
import tracking.api.client.report.event.sink.EventSink;
import sdk.core.runtime.base.report.ReportManager;
import sdk.core.runtime.base.report.ReportRecord;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance reads config on its own, including any built with the public constructor instead
 * of getInstance. The sink is static and shared by all instances.
 */
public final class AnalyticsLogger {
    /**
     * Set once when the class loads and shared by every instance. Every bundle leaves through it
     * in logBundle.
     */
    private static final EventSink analyticsBridge;
    /**
     * volatile so another thread sees the fully built instance once it is assigned. Writes happen
     * only under the class lock in getInstance.
     */
    private static volatile AnalyticsLogger instance;
    /**
     * Master switch. Every AnalyticsEvent log method and logRecord check it. prepare, report,
     * logOpened, logClosed and secondarySampled do not.
     */
    private boolean loggingEnabled;
    /**
     * Gates the logPrimary methods. It stays true when neither config text parses, so those events
     * are still sent in that case.
     */
    private boolean primarySampled;
    /**
     * Gates the logSecondary methods and the secondarySampled report. It is false by default, so
     * they send nothing unless parsed config plus the rollout check set it.
     */
    private boolean secondarySampled;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        // The sink lookup runs during class initialization. Any exception thrown here fails that
        // initialization, and every later use of the class then errors.
        analyticsBridge = EventSink.getInstance(StringDecryptor.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Defaults are assigned before any parsing, so they still hold if both config texts fail to
     * parse. Through getInstance this runs on the first caller's thread.
     */
    public AnalyticsLogger() {
        this.loggingEnabled = true;
        this.primarySampled = true;
        this.secondarySampled = false;
        String defaultPayload = "";
        // With no remote config object, the default payload is parsed instead. That payload goes
        // to the fallback in the catch below whenever it is not valid JSON.
        String payload = SdkRuntime.getRemoteConfig() != null ? SdkRuntime.getRemoteConfig().getJson() : defaultPayload;
        try {
            // Only the JSONObject constructor can throw JSONException here. applyConfig uses opt
            // getters, which return defaults instead of throwing.
            applyConfig(new JSONObject(payload));
        } catch (JSONException e) {
            try {
                // Fallback config text, used when the remote payload cannot be parsed. Its values
                // go through the same clamping and rollout checks.
                applyConfig(new JSONObject(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            } catch (JSONException e1) {
                // If the fallback also fails, the stack trace is printed and the constructor
                // defaults stay: logging on, primary sampled, secondary not.
                e1.printStackTrace();
            }
        }
    }

    /**
     * Overwrites the flags from one JSON object. A missing key reads as false or 0, so a parsed
     * config without the enabled key turns logging off, and one without a percentage passes 0 to
     * the rollout check.
     */
    private void applyConfig(JSONObject jSONObject) {
        this.loggingEnabled = jSONObject.optBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // Sampling percentages are clamped to 0..100 before the rollout check.
        int optInt = jSONObject.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // Worked case: a configured 150 is passed as 100, -5 as 0, and 42 unchanged. The other two
        // clamps have the same range.
        int min = optInt > 100 ? 100 : optInt < 0 ? 0 : optInt;
        // The context is whatever SdkRuntime holds when the instance is built. The rollout check
        // gets that value, not one from a later moment.
        Context context = SdkRuntime.getContext();
        // The decision is stored once. The log methods only read this flag and never run the check
        // again.
        this.primarySampled = RolloutChecker.isInRollout(context, min);
        int optInt2 = jSONObject.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        int min2 = optInt2 > 100 ? 100 : optInt2 < 0 ? 0 : optInt2;
        // Same steps for the secondary flag, using its own percentage key.
        this.secondarySampled = RolloutChecker.isInRollout(SdkRuntime.getContext(), min2);
        int optInt3 = jSONObject.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // Same 0..100 clamp written with >= 0. An input of 0 maps to 0 either way.
        int i2 = optInt3 > 100 ? 100 : optInt3 >= 0 ? optInt3 : 0;
        RolloutChecker.isInRollout(SdkRuntime.getContext(), i2);
    }

    /**
     * Lazy singleton: the first caller builds the instance, running config parsing and rollout
     * checks while holding the lock, and later callers get the same object. The method modifier
     * and the inner block both lock the same Class object.
     */
    public static synchronized AnalyticsLogger getInstance() {
        AnalyticsLogger analyticsLogger;
        synchronized (AnalyticsLogger.class) {
            if (instance == null) {
                instance = new AnalyticsLogger();
            }
            analyticsLogger = instance;
        }
        return analyticsLogger;
    }

    /**
     * Single exit for every bundle. The second argument becomes the event name passed to the
     * shared sink together with the bundle.
     */
    private void logBundle(String str, String str2, Bundle bundle) {
        analyticsBridge.logEvent(str2, bundle);
    }

    /**
     * Both gates are checked before any event getter is called. A call that is gated out never
     * touches the event, even a null one.
     */
    public final void logSecondaryFull(AnalyticsEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!this.secondarySampled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRequestId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getPlacementId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getFormat());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // Elapsed milliseconds since the event's request time, taken at send time. A request time
        // 2500 ms before now gives 2500, and a request time of 0 gives the current epoch
        // milliseconds.
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - event.getRequestTime());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSdkVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAppVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getNetworkType());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDeviceModel());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getOsVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSourceName());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCountry());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCurrency());
        bundle.putDouble(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getValue());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDuration());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getUnitId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getGroupId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getChannel());
        // The retry count is stored as a long here. logPrimaryFull and logPrimaryDetailed send it
        // as text instead.
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRetryCount());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getExtra());
        // The bundle is handed off only after every field is set. An exception from any getter
        // drops the whole event.
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /**
     * Gated on primarySampled instead of secondarySampled. Elapsed time is measured from the
     * event's load time, and a result field is added.
     */
    public final void logPrimaryFull(AnalyticsEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!this.primarySampled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRequestId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getPlacementId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getFormat());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // Milliseconds since load: an ad loaded 800 ms ago gives 800.
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - event.getLoadTime());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getResult());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSdkVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAppVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDeviceModel());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getOsVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getNetworkType());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSourceName());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCountry());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCurrency());
        bundle.putDouble(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getValue());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDuration());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getUnitId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getGroupId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getChannel());
        // String concatenation sends the count as text, so 3 goes out as the text 3. Changing this
        // to putLong would change the type the sink receives for this field.
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), "" + event.getRetryCount());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getExtra());
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /**
     * Returns only the master switch from construction, with no sampling check.
     */
    public final boolean isEnabled() {
        return this.loggingEnabled;
    }

    /**
     * Reads the same event getters as logSecondaryFull, timed from request time. A Bundle is
     * keyed, so the different put order does not change what the sink receives.
     */
    public final void logSecondaryBasic(AnalyticsEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!this.secondarySampled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRequestId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getPlacementId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getFormat());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - event.getRequestTime());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSdkVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAppVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDeviceModel());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getOsVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getNetworkType());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSourceName());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCountry());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCurrency());
        bundle.putDouble(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getValue());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDuration());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getUnitId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getGroupId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getChannel());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRetryCount());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getExtra());
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /**
     * Reads the same getters as logSecondaryBasic but measures elapsed time from load time instead
     * of request time.
     */
    public final void logSecondaryExtended(AnalyticsEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!this.secondarySampled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRequestId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getPlacementId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getFormat());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // A load time later than now gives a negative value, which putLong stores as is.
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - event.getLoadTime());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSdkVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAppVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSourceName());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDeviceModel());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getNetworkType());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getOsVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCountry());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCurrency());
        bundle.putDouble(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getValue());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDuration());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getUnitId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getGroupId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getChannel());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRetryCount());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getExtra());
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /**
     * Primary-gated counterpart that reads the same getters as logSecondaryFull, timed from
     * request time.
     */
    public final void logPrimaryBasic(AnalyticsEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!this.primarySampled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRequestId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getPlacementId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getFormat());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - event.getRequestTime());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSdkVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAppVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getNetworkType());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDeviceModel());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getOsVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSourceName());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCountry());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCurrency());
        bundle.putDouble(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getValue());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDuration());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getUnitId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getGroupId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getChannel());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRetryCount());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getExtra());
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /**
     * Timed from start time and adds result and detail fields. It omits the network type, retry
     * count and extra fields that the other primary variants carry.
     */
    public final void logPrimaryShort(AnalyticsEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!this.primarySampled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRequestId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getPlacementId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getFormat());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - event.getStartTime());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getResult());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDetail());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDeviceModel());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getOsVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCountry());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSourceName());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCurrency());
        bundle.putDouble(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getValue());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDuration());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getUnitId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getGroupId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSdkVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAppVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getChannel());
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /**
     * Builds a small bundle around action, target and status. The app id comes from SdkRuntime,
     * not from the event.
     */
    public final void logSecondaryMinimal(AnalyticsEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!this.secondarySampled) {
            return;
        }
        Bundle bundle = new Bundle();
        // SdkRuntime must hold app info by the time this runs, because getAppId() is called on it
        // directly.
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), SdkRuntime.getAppInfo().getAppId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSdkVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAppVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAction());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getTarget());
        // A fixed default from AnalyticsEvent's constants, not an event field, so every event sent
        // here carries the same value in this slot.
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), AnalyticsEvent.Constants.Defaults.VALUE);
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getStatus());
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /**
     * Variant keyed on the event name. It adds the app id from SdkRuntime, label, result, category
     * and message, and measures elapsed time from start time.
     */
    public final void logSecondaryAlt(AnalyticsEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!this.secondarySampled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), SdkRuntime.getAppInfo().getAppId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getEventName());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getPlacementId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getFormat());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSourceName());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getLabel());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - event.getStartTime());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getResult());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCategory());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getMessage());
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /**
     * Timed from show time. It carries status alongside result, and sends the retry count as text,
     * as logPrimaryFull does.
     */
    public final void logPrimaryDetailed(AnalyticsEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!this.primarySampled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getRequestId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getPlacementId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getFormat());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // Milliseconds since the show: an ad shown 1200 ms ago gives 1200.
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - event.getShowTime());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getResult());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSdkVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAppVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDeviceModel());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getOsVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSourceName());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCountry());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getNetworkType());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getCurrency());
        bundle.putDouble(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getValue());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getDuration());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getUnitId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getGroupId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getChannel());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getStatus());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), "" + event.getRetryCount());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getExtra());
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /**
     * Like logSecondaryMinimal, but with the event's error code where that method puts the fixed
     * default value, and with elapsed time from start time added last.
     */
    public final void logSecondaryError(AnalyticsEvent event) {
        if (!isEnabled()) {
            return;
        }
        if (!this.secondarySampled) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), SdkRuntime.getAppInfo().getAppId());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getSdkVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAppVersion());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getAction());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getTarget());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getErrorCode());
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}));
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), event.getStatus());
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis() - event.getStartTime());
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /** Opens a runtime report (a banner's show) in the report manager. */
    public final void prepare(ReportRecord record) {
        // Passes the record to ReportManager with no enabled or sampling check, whatever the
        // config says.
        ReportManager.getInstance().startReport(record);
    }

    /** Closes the report: the manager keeps it among the finished ones. */
    public final void report(ReportRecord record) {
        // Ungated like prepare. logOpened and logClosed reach ReportManager through these two
        // methods.
        ReportManager.getInstance().finishReport(record);
    }

    /** Show, impression, close and dismiss of a full-screen ad: its record's page, event and time. */
    public final void logShow(ReportRecord record) { logRecord(record); }

    /**
     * Each of these delegates to logRecord with no work of its own, so a change to logRecord
     * changes all of them.
     */
    public final void logImpression(ReportRecord record) { logRecord(record); }

    public final void logClose(ReportRecord record) { logRecord(record); }

    /**
     * logClick uses the same body, so a click produces the same bundle as a show or a close.
     */
    public final void logClick(ReportRecord record) { logRecord(record); }

    public final void logDismiss(ReportRecord record) { logRecord(record); }

    /**
     * Checks only the master switch and null, never a sampling flag, so these events go out for
     * every install with logging on. A null record is dropped without notice.
     */
    private void logRecord(ReportRecord record) {
        if (!isEnabled() || record == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), record.getPageName());
        // Sends the record's show time as stored, not an elapsed value computed from it as the
        // AnalyticsEvent methods do.
        bundle.putLong(StringDecryptor.decode(new byte[]{}, new byte[]{}), record.getShowTime());
        logBundle(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), bundle);
    }

    /** A rewarded show's report, sent when this install is in the secondary sample. */
    public final void secondarySampled(ReportRecord record) {
        // Reads the field directly and skips isEnabled, so a sampled install still reports when
        // logging is switched off.
        if (secondarySampled) {
            report(record);
        }
    }

    /**
     * Same effect as calling prepare directly, with no gating.
     */
    public final void logOpened(ReportRecord record) {
        prepare(record);
    }

    /**
     * Same effect as calling report. Unlike secondarySampled, it has no sampling check.
     */
    public final void logClosed(ReportRecord record) {
        report(record);
    }
}
