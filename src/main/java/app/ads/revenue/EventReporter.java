/*
 * Turns ad lifecycle callbacks received through EventListener into Android Bundles and logs them
 * to one EventSink shared by every instance. Each callback first checks the enabled flag and one
 * or more rollout flags, then copies selected fields of its argument under EventKeys names and
 * sends the Bundle under EventKeys.AD_EVENT. onRecordExtra is the exception: it uses its own keys,
 * a per-day counter check and a second event name. The flags come from RuntimeConfig's tracking
 * JSON through onFlushAll, which the constructor calls, so they are loaded before any callback on
 * a new instance runs, and calling onFlushAll again reloads them.
 */
package app.ads.revenue;

import app.common.base.util.RolloutChecker;

import app.referrer.AppContextHolder;
import ads.init.StringDecryptor;
import app.ads.mediation.tracking.internal.config.RuntimeConfig;

import tracking.api.client.report.event.sink.EventSink;
import analytics.core.api.EventKeys;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each event method returns early unless its flags pass, so a callback whose gate is closed has no
 * side effect: it builds no Bundle and makes no sink call.
 */
public final class EventReporter implements EventListener {

    /**
     * Obtained once when the class is loaded and reused by every instance and every event method,
     * so all events go to the same sink.
     */
    private static final EventSink sink;

    /**
     * Master switch checked first by every event method. It starts true, but applyConfig replaces
     * it, and optBoolean yields false when the config lacks the key.
     */
    private boolean enabled = true;

    /**
     * Gates onRecordFailed, onRecordDrop, onRecordExtra, onRecordFlush, onRecordPending and
     * onRecordRetry. The initial true is kept only if no config JSON can be parsed.
     */
    private boolean primaryRollout = true;

    /**
     * Gates onTimedEvent, onRecordLabel, onTimedFallback, onRecordEnqueue, onRecordStart,
     * onRecordAttach, onRecordSkip and onRecordCancel. It starts false, so these stay silent
     * unless config turns them on.
     */
    private boolean secondaryRollout = false;

    /**
     * Extra gate combined with another flag for onRecordLabel, onTimedFallback, onRecordDrop and
     * onRecordCancel, and the only rollout gate for onAlert.
     */
    private boolean tertiaryRollout = false;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        // The sink is looked up by a name that StringDecryptor.decode returns at class load.
        sink = EventSink.getInstance(StringDecryptor.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Loads the flags from config right away, so a new instance never runs a callback on unloaded
     * flags.
     */
    public EventReporter() {
        onFlushAll();
    }

    // Rollout percentages are clamped to 0..100.
    private void applyConfig(JSONObject config) {
        // org.json's optBoolean returns false for a missing or non-boolean key, so a config that
        // omits this key turns off every event method.
        this.enabled = config.optBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // optInt returns 0 when the key is absent or not numeric. After clamping, 0 is passed to
        // isInRollout, and its result is stored in the flag.
        int int2 = config.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // Example of the clamp: a configured 150 becomes min(100, 150) = 100, and -5 becomes
        // max(0, -5) = 0. Each of the three flags gets its own lookup and check.
        this.primaryRollout = RolloutChecker.isInRollout(AppContextHolder.getContext(), Math.max(0, Math.min(100, int2)));
        int int3 = config.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        this.secondaryRollout = RolloutChecker.isInRollout(AppContextHolder.getContext(), Math.max(0, Math.min(100, int3)));
        int int4 = config.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        this.tertiaryRollout = RolloutChecker.isInRollout(AppContextHolder.getContext(), Math.max(0, Math.min(100, int4)));
    }

    /**
     * Reads a long stored under a key made of a decoded prefix plus RuntimeConfig's day key, so
     * the key changes with each day value. The default is 1L, so a day with no stored value counts
     * as passing. Any stored value other than exactly 1 fails the check, for example 0 or 2.
     */
    private boolean isUnderDailyCap() {
        long userDailyCount = RuntimeConfig.getInstance().getLong(StringDecryptor.decode(new byte[]{}, new byte[]{}) + RuntimeConfig.getInstance().getDayKey(), 1L);
        return userDailyCount == 1L;
    }

    /**
     * The shared event name for every method except onRecordExtra; callers tell their events apart
     * by the CATEGORY and ACTION strings they put in the Bundle.
     */
    private void send(Bundle event) {
        sink.logEvent(EventKeys.AD_EVENT, event);
    }

    /**
     * Logs under a second, decoded event name instead of EventKeys.AD_EVENT. Only onRecordExtra
     * uses it.
     */
    private void sendToFallbackChannel(Bundle event) {
        sink.logEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}), event);
    }

    @Override
    public final void onFlushAll() {
        // The tracking config string from RuntimeConfig is tried first; the built-in JSON in the
        // catch block is used only when it does not parse.
        String cfg = RuntimeConfig.getInstance().getTrackingConfig();
        try {
            // applyConfig itself throws no JSONException, so only the JSONObject constructor can
            // fail. That means either all four fields are replaced or none are.
            this.applyConfig(new JSONObject(cfg));
        } catch (JSONException ex) {
            try {
                // When both the stored and the built-in JSON fail to parse, the stack trace is
                // printed and the fields keep their current values, which on first construction
                // are the field initializers.
                this.applyConfig(new JSONObject(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            } catch (JSONException ex1) {
                ex1.printStackTrace();
            }
        }
    }

    @Override
    public final void onTimedEvent(String unitId, String adType, long sessionId, long sequence) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, unitId);
        event.putString(EventKeys.AD_TYPE, adType);
        event.putLong(EventKeys.SESSION_ID, sessionId);
        event.putLong(EventKeys.SEQUENCE, sequence);
        this.send(event);
    }

    @Override
    public final void onRecordLabel(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        if (!tertiaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.key);
        event.putString(EventKeys.PLACEMENT, ev.path);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.category);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putLong(EventKeys.SESSION_ID, ev.durationMs);
        event.putString(EventKeys.AD_TYPE, ev.host);
        event.putString(EventKeys.REQUEST_ID, ev.cacheName);
        event.putString(EventKeys.LINE_ITEM_ID, ev.origin);
        event.putString(EventKeys.DETAIL, ev.detail);
        this.send(event);
    }

    @Override
    public final void onRecordFailed(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!primaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.category);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putString(EventKeys.AD_TYPE, ev.host);
        event.putString(EventKeys.DETAIL, String.valueOf(ev.code));
        this.send(event);
    }

    @Override
    public final void onTimedFallback(String unitId, String adType, long sessionId, long sequence) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        if (!tertiaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, unitId);
        event.putString(EventKeys.AD_TYPE, adType);
        event.putLong(EventKeys.SESSION_ID, sessionId);
        event.putLong(EventKeys.SEQUENCE, sequence);
        this.send(event);
    }

    @Override
    public final void onRecordEnqueue(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.key);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.path);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putString(EventKeys.AD_TYPE, ev.host);
        event.putLong(EventKeys.SESSION_ID, ev.durationMs);
        event.putInt(EventKeys.ERROR_CODE, ev.code);
        event.putString(EventKeys.DETAIL, ev.message);
        event.putInt(EventKeys.RESULT_CODE, ev.level);
        event.putString(EventKeys.RESULT_MESSAGE, ev.dataKey);
        this.send(event);
    }

    /**
     * Exposes the config-driven master flag. Every event method calls it before its rollout
     * checks.
     */
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void onRecordStart(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.key);
        event.putString(EventKeys.PLACEMENT, ev.path);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.category);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putLong(EventKeys.SESSION_ID, ev.durationMs);
        event.putString(EventKeys.REQUEST_ID, ev.cacheName);
        event.putString(EventKeys.AD_TYPE, ev.host);
        event.putString(EventKeys.LINE_ITEM_ID, ev.origin);
        event.putString(EventKeys.DETAIL, ev.detail);
        this.send(event);
    }

    @Override
    public final void onRecordAttach(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.key);
        event.putString(EventKeys.PLACEMENT, ev.path);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.category);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putLong(EventKeys.SESSION_ID, ev.durationMs);
        event.putString(EventKeys.REQUEST_ID, ev.cacheName);
        event.putString(EventKeys.AD_TYPE, ev.host);
        event.putString(EventKeys.LINE_ITEM_ID, ev.origin);
        event.putString(EventKeys.DETAIL, ev.detail);
        event.putDouble(EventKeys.REVENUE, ev.ratio);
        event.putString(EventKeys.CURRENCY, ev.retries);
        event.putInt(EventKeys.PRECISION, ev.value);
        this.send(event);
    }

    @Override
    public final void onRecordDrop(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!primaryRollout) {
            return;
        }
        if (!tertiaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.key);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.path);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putString(EventKeys.AD_TYPE, ev.host);
        this.send(event);
    }

    @Override
    public final void onRecordSkip(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.key);
        event.putString(EventKeys.PLACEMENT, ev.path);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putString(EventKeys.REQUEST_ID, ev.cacheName);
        event.putString(EventKeys.AD_TYPE, ev.host);
        event.putString(EventKeys.LINE_ITEM_ID, ev.origin);
        event.putString(EventKeys.DETAIL, ev.detail);
        this.send(event);
    }

    @Override
    public final void onAlert(String content) {
        if (!this.isEnabled()) {
            return;
        }
        if (!tertiaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, content);
        this.send(event);
    }

    @Override
    public final void onRecordCancel(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        if (!tertiaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.key);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.path);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putString(EventKeys.AD_TYPE, ev.host);
        this.send(event);
    }

    @Override
    public final void onRecordExtra(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!isUnderDailyCap()) {
            return;
        }
        if (!primaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.cacheName);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.host);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.origin);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.tag);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.action);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.path);
        event.putDouble(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.ratio);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.retries);
        event.putInt(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.value);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.extra);
        this.sendToFallbackChannel(event);
    }

    @Override
    public final void onRecordFlush(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!primaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.key);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.path);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putString(EventKeys.AD_TYPE, ev.host);
        event.putLong(EventKeys.SESSION_ID, ev.durationMs);
        event.putInt(EventKeys.RESULT_CODE, ev.level);
        event.putString(EventKeys.LINE_ITEM_ID, ev.origin);
        event.putString(EventKeys.DETAIL, ev.detail);
        event.putDouble(EventKeys.REVENUE, ev.ratio);
        event.putString(EventKeys.CURRENCY, ev.retries);
        event.putInt(EventKeys.PRECISION, ev.value);
        this.send(event);
    }

    @Override
    public final void onRecordPending(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!primaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.key);
        event.putString(EventKeys.PLACEMENT, ev.path);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.category);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putLong(EventKeys.SESSION_ID, ev.durationMs);
        event.putString(EventKeys.REQUEST_ID, ev.cacheName);
        event.putString(EventKeys.AD_TYPE, ev.host);
        event.putString(EventKeys.LINE_ITEM_ID, ev.origin);
        event.putString(EventKeys.DETAIL, ev.detail);
        event.putDouble(EventKeys.REVENUE, ev.ratio);
        event.putString(EventKeys.CURRENCY, ev.retries);
        event.putInt(EventKeys.PRECISION, ev.value);
        this.send(event);
    }

    @Override
    public final void onRecordRetry(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!primaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.key);
        event.putString(EventKeys.PLACEMENT, ev.path);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.category);
        event.putString(EventKeys.NETWORK_NAME, ev.action);
        event.putString(EventKeys.CREATIVE_ID, ev.tag);
        event.putString(EventKeys.AD_TYPE, ev.host);
        event.putLong(EventKeys.SESSION_ID, ev.durationMs);
        event.putInt(EventKeys.RESULT_CODE, ev.level);
        event.putString(EventKeys.RESULT_MESSAGE, ev.dataKey);
        event.putString(EventKeys.REQUEST_ID, ev.cacheName);
        event.putString(EventKeys.LINE_ITEM_ID, ev.origin);
        event.putString(EventKeys.DETAIL, ev.detail);
        event.putDouble(EventKeys.REVENUE, ev.ratio);
        event.putString(EventKeys.CURRENCY, ev.retries);
        event.putInt(EventKeys.PRECISION, ev.value);
        this.send(event);
    }
}
