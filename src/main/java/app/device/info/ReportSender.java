/*
 * Turns API result objects into either payload for a subclass or an error, and logs each outcome
 * as an analytics event. Subclasses supply handleData and sendError. Each handle method checks in
 * the same order: first a non-zero code, then a null or empty payload, and only then does it
 * forward the payload. One TrackEvent is shared by every report. reportStart, reportStatus and
 * reportAction set its fields, and sendReport adds a result code and message and then logs it.
 */
package app.device.info;

import app.adapter.registry.StringDecoder;
import sdk.core.internal.common.analytics.AnalyticsLogger;
import app.sdk.analytics.TrackEvent;
import app.sdk.core.model.ad.ApiData;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;
import app.sdk.sdk.core.model.AttributeList;
import app.sdk.sdk.core.model.SessionMap;

public abstract class ReportSender {
    /**
     * The single event object reused by every report, so calls on one sender write to the same
     * fields.
     */
    private final TrackEvent metrics;

    public abstract void handleData(Object obj);

    public abstract void sendError(AdError2 adError2);

    public ReportSender() {
        this.metrics = new TrackEvent();
    }

    /**
     * Raises an error built from a decoded key. It then logs the given message as the result code,
     * with a decoded string as the result message.
     */
    public void reportMessage(String message) {
        sendError(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
        sendReport(message, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Stamps the result code and message on the shared event and hands it to the analytics logger.
     * Whatever an earlier report method set is logged with it.
     */
    public void sendReport(String str, String str2) {
        this.metrics.setResultCode(str);
        this.metrics.setResultMessage(str2);
        AnalyticsLogger.getInstance().logSecondaryBasic(this.metrics);
    }

    /**
     * There are three outcomes. A non-zero code turns the status into an error and logs its key.
     * Code 0 with null or empty entries raises a keyed error. Otherwise the success is logged and
     * the entries go to handleData. Example: code 0 with an empty list takes the second branch, so
     * handleData is not called.
     */
    public void handleBatchResult(AttributeList attributeList) {
        if (attributeList.getCode() != 0) {
            AdError2 error = attributeList.getStatus().toError();
            sendError(error);
            sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getAdKey());
        } else if (attributeList.getEntries() == null || attributeList.getEntries().isEmpty()) {
            sendError(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
            sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The list is persisted only while no session is active, and it is saved before
            // handleData runs.
            if (!DeviceInfoBase.getInstance().isSessionActive()) {
                app.sdk.storage.LocalStore.save(attributeList);
            }
            handleData(attributeList.getEntries());
        }
    }

    /**
     * Uses the same three-way check as handleBatchResult, but passes the whole SessionMap on and
     * persists nothing.
     */
    public void handleResult(SessionMap sessionMap) {
        if (sessionMap.getCode() != 0) {
            AdError2 error = sessionMap.getStatus().toError();
            sendError(error);
            sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getAdKey());
        } else if (sessionMap.getSessions() == null || sessionMap.getSessions().isEmpty()) {
            sendError(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
            sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleData(sessionMap);
        }
    }

    /**
     * Each report method stamps the current time and takes a session id from DeviceInfoBase; start
     * events use the user session id.
     */
    public void reportStart() {
        this.metrics.setTimestamp(System.currentTimeMillis());
        this.metrics.setEventType(TrackEvent.EventType.START.value);
        this.metrics.setStatus(TrackEvent.Status.NORMAL.value);
        this.metrics.setSessionId(DeviceInfoBase.getInstance().getUserSessionId());
    }

    /**
     * The flag picks FLAGGED or NORMAL status; these events use the plain session id.
     */
    public void reportStatus(String str, boolean z) {
        this.metrics.setTimestamp(System.currentTimeMillis());
        this.metrics.setEventType(TrackEvent.EventType.STATUS.value);
        this.metrics.setTarget(str);
        this.metrics.setStatus((z ? TrackEvent.Status.FLAGGED : TrackEvent.Status.NORMAL).value);
        this.metrics.setSessionId(DeviceInfoBase.getInstance().getSessionId());
    }

    /**
     * Action events add a detail string and use the device session id.
     */
    public void reportAction(String str, String str2) {
        this.metrics.setTimestamp(System.currentTimeMillis());
        this.metrics.setEventType(TrackEvent.EventType.ACTION.value);
        this.metrics.setTarget(str);
        this.metrics.setDetail(str2);
        this.metrics.setStatus(TrackEvent.Status.NORMAL.value);
        this.metrics.setSessionId(DeviceInfoBase.getInstance().getDeviceSessionId());
    }

    /**
     * Uses the same checks for ApiData; getData reaches handleData only when it is non-null and
     * non-empty.
     */
    public void handleResponse(ApiData apiData) {
        if (apiData.getCode() != 0) {
            AdError2 error = apiData.getStatus().toError();
            sendError(error);
            sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), error.getAdKey());
        } else if (apiData.getData() == null || apiData.getData().isEmpty()) {
            sendError(AdErrorFactory.createForKey(StringDecoder.decode(new byte[]{}, new byte[]{})));
            sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            sendReport(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleData(apiData.getData());
        }
    }
}
