package app.ads.revenue;

import app.common.base.util.RolloutChecker;

import app.referrer.AppContextHolder;
import ads.init.StringDecryptor;
import app.ads.mediation.tracking.internal.config.RuntimeConfig;

import analytics.core.api.logging.impl.internal.EventSink;
import analytics.core.api.EventKeys;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter implements EventListener {

    private static final EventSink sink;

    private boolean enabled = true;

    private boolean primaryRollout = true;

    private boolean secondaryRollout = false;

    private boolean tertiaryRollout = false;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        sink = EventSink.getInstance(StringDecryptor.decode(new byte[]{}, new byte[]{}));
    }

    public EventReporter() {
        loadConfig();
    }

    // Rollout percentages are clamped to 0..100.
    private void applyConfig(JSONObject config) {
        this.enabled = config.optBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        int int2 = config.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        this.primaryRollout = RolloutChecker.isInRollout(AppContextHolder.getContext(), Math.max(0, Math.min(100, int2)));
        int int3 = config.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        this.secondaryRollout = RolloutChecker.isInRollout(AppContextHolder.getContext(), Math.max(0, Math.min(100, int3)));
        int int4 = config.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        this.tertiaryRollout = RolloutChecker.isInRollout(AppContextHolder.getContext(), Math.max(0, Math.min(100, int4)));
    }

    private boolean isUnderDailyCap() {
        long userDailyCount = RuntimeConfig.getInstance().getLong(StringDecryptor.decode(new byte[]{}, new byte[]{}) + RuntimeConfig.getInstance().getDayKey(), 1L);
        return userDailyCount == 1L;
    }

    private void send(Bundle event) {
        sink.logEvent(EventKeys.AD_EVENT, event);
    }

    private void sendToFallbackChannel(Bundle event) {
        sink.logEvent(StringDecryptor.decode(new byte[]{}, new byte[]{}), event);
    }

    @Override
    public final void loadConfig() {
        String cfg = RuntimeConfig.getInstance().getTrackingConfig();
        try {
            this.applyConfig(new JSONObject(cfg));
        } catch (JSONException ex) {
            try {
                this.applyConfig(new JSONObject(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            } catch (JSONException ex1) {
                ex1.printStackTrace();
            }
        }
    }

    @Override
    public final void reportSession(String unitId, String adType, long sessionId, long sequence) {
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
    public final void reportFullEvent(AdjustEvents ev) {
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
        event.putString(EventKeys.UNIT_ID, ev.unitId);
        event.putString(EventKeys.PLACEMENT, ev.placement);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.networkPlacement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putLong(EventKeys.SESSION_ID, ev.sessionId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        event.putString(EventKeys.REQUEST_ID, ev.requestId);
        event.putString(EventKeys.LINE_ITEM_ID, ev.lineItemId);
        event.putString(EventKeys.DETAIL, ev.detail);
        this.send(event);
    }

    @Override
    public final void reportBasic(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!primaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.networkPlacement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        event.putString(EventKeys.DETAIL, String.valueOf(ev.errorCode));
        this.send(event);
    }

    @Override
    public final void reportDuration(String unitId, String adType, long sessionId, long sequence) {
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
    public final void reportNetwork(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.unitId);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.placement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        event.putLong(EventKeys.SESSION_ID, ev.sessionId);
        event.putInt(EventKeys.ERROR_CODE, ev.errorCode);
        event.putString(EventKeys.DETAIL, ev.errorMessage);
        event.putInt(EventKeys.RESULT_CODE, ev.resultCode);
        event.putString(EventKeys.RESULT_MESSAGE, ev.resultMessage);
        this.send(event);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void reportLaunch(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.unitId);
        event.putString(EventKeys.PLACEMENT, ev.placement);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.networkPlacement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putLong(EventKeys.SESSION_ID, ev.sessionId);
        event.putString(EventKeys.REQUEST_ID, ev.requestId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        event.putString(EventKeys.LINE_ITEM_ID, ev.lineItemId);
        event.putString(EventKeys.DETAIL, ev.detail);
        this.send(event);
    }

    @Override
    public final void reportPerformance(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.unitId);
        event.putString(EventKeys.PLACEMENT, ev.placement);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.networkPlacement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putLong(EventKeys.SESSION_ID, ev.sessionId);
        event.putString(EventKeys.REQUEST_ID, ev.requestId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        event.putString(EventKeys.LINE_ITEM_ID, ev.lineItemId);
        event.putString(EventKeys.DETAIL, ev.detail);
        event.putDouble(EventKeys.REVENUE, ev.revenue);
        event.putString(EventKeys.CURRENCY, ev.currency);
        event.putInt(EventKeys.PRECISION, ev.precision);
        this.send(event);
    }

    @Override
    public final void reportInteraction(AdjustEvents ev) {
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
        event.putString(EventKeys.UNIT_ID, ev.unitId);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.placement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        this.send(event);
    }

    @Override
    public final void reportPlainEvent(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!secondaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.unitId);
        event.putString(EventKeys.PLACEMENT, ev.placement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putString(EventKeys.REQUEST_ID, ev.responseId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        event.putString(EventKeys.LINE_ITEM_ID, ev.lineItemId);
        event.putString(EventKeys.DETAIL, ev.detail);
        this.send(event);
    }

    @Override
    public final void reportMessage(String content) {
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
    public final void reportClick(AdjustEvents ev) {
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
        event.putString(EventKeys.UNIT_ID, ev.unitId);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.placement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        this.send(event);
    }

    @Override
    public final void reportDetailed(AdjustEvents ev) {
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
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.requestId);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.adType);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.lineItemId);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.creativeId);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.networkName);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.placement);
        event.putDouble(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.revenue);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.currency);
        event.putInt(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.precision);
        event.putString(StringDecryptor.decode(new byte[]{}, new byte[]{}), ev.segment);
        this.sendToFallbackChannel(event);
    }

    @Override
    public final void reportImpression(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!primaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.unitId);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.placement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        event.putLong(EventKeys.SESSION_ID, ev.sessionId);
        event.putInt(EventKeys.RESULT_CODE, ev.resultCode);
        event.putString(EventKeys.LINE_ITEM_ID, ev.lineItemId);
        event.putString(EventKeys.DETAIL, ev.detail);
        event.putDouble(EventKeys.REVENUE, ev.revenue);
        event.putString(EventKeys.CURRENCY, ev.currency);
        event.putInt(EventKeys.PRECISION, ev.precision);
        this.send(event);
    }

    @Override
    public final void reportPurchase(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!primaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.unitId);
        event.putString(EventKeys.PLACEMENT, ev.placement);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.networkPlacement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putLong(EventKeys.SESSION_ID, ev.sessionId);
        event.putString(EventKeys.REQUEST_ID, ev.requestId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        event.putString(EventKeys.LINE_ITEM_ID, ev.lineItemId);
        event.putString(EventKeys.DETAIL, ev.detail);
        event.putDouble(EventKeys.REVENUE, ev.revenue);
        event.putString(EventKeys.CURRENCY, ev.currency);
        event.putInt(EventKeys.PRECISION, ev.precision);
        this.send(event);
    }

    @Override
    public final void reportRefresh(AdjustEvents ev) {
        if (!this.isEnabled()) {
            return;
        }
        if (!primaryRollout) {
            return;
        }
        Bundle event = new Bundle();
        event.putString(EventKeys.CATEGORY, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.ACTION, StringDecryptor.decode(new byte[]{}, new byte[]{}));
        event.putString(EventKeys.UNIT_ID, ev.unitId);
        event.putString(EventKeys.PLACEMENT, ev.placement);
        event.putString(EventKeys.NETWORK_PLACEMENT, ev.networkPlacement);
        event.putString(EventKeys.NETWORK_NAME, ev.networkName);
        event.putString(EventKeys.CREATIVE_ID, ev.creativeId);
        event.putString(EventKeys.AD_TYPE, ev.adType);
        event.putLong(EventKeys.SESSION_ID, ev.sessionId);
        event.putInt(EventKeys.RESULT_CODE, ev.resultCode);
        event.putString(EventKeys.RESULT_MESSAGE, ev.resultMessage);
        event.putString(EventKeys.REQUEST_ID, ev.requestId);
        event.putString(EventKeys.LINE_ITEM_ID, ev.lineItemId);
        event.putString(EventKeys.DETAIL, ev.detail);
        event.putDouble(EventKeys.REVENUE, ev.revenue);
        event.putString(EventKeys.CURRENCY, ev.currency);
        event.putInt(EventKeys.PRECISION, ev.precision);
        this.send(event);
    }
}
