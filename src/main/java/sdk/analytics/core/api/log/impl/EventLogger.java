/*
 * Records analytics events tagged with a module name. Every public logging method funnels into
 * logEvent, which snapshots the caller's Bundle and the time, then on a shared executor builds a
 * TableRecord with activity, app version, channel and device info. The extras get a cached
 * old-user flag and, when VadChecker allows, app name and device model. They are then turned into
 * JSON, encoded by the Reporter and stored as a Base64 payload. The record is finally posted as
 * message 1 to the Reporter's dispatcher handler, and nothing is logged until both the Reporter
 * singleton and the application context exist.
 */
package sdk.analytics.core.api.log.impl;

import sdk.analytics.core.event.CloudConfig;
import sdk.analytics.core.event.DurationEvent;

import sdk.analytics.core.event.EventParamFilter;
import sdk.analytics.core.event.OldUserState;
import sdk.analytics.core.event.PackageInfoUtils;
import sdk.analytics.core.event.Reporter;
import sdk.analytics.core.event.TableRecord;
import sdk.analytics.core.event.ThreadPoolHolder;
import sdk.common.core.DeviceInfo;
import app.referrer.AppContextHolder;
import sdk.net.http.referrer.VadChecker;
import sdk.common.base.util.ActivityUtils;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLogger {
    /**
     * Written into every record's title, which EventBatch later uses to group records.
     */
    public final String moduleName;

    public EventLogger(String module) {
        this.moduleName = module;
    }

    public static EventLogger getDefault() {
        return forModule("OCL");
    }

    /**
     * Null or empty names throw IllegalArgumentException; getDefault always passes a fixed
     * non-empty name.
     */
    public static EventLogger forModule(String module) {
        if (TextUtils.isEmpty(module)) {
            throw new IllegalArgumentException("error: module is empty");
        }
        return new EventLogger(module);
    }

    public void log(final int code, Bundle params) {
        logEvent(code, params);
    }

    public void logEvent(final int code, Bundle params) {
        // Events logged before the Reporter and context are set are dropped, not queued.
        if (Reporter.Holder.INSTANCE == null || AppContextHolder.getContext() == null) return;
        // Cloned on the caller's thread so later changes the caller makes to params do not reach
        // the background task; a null params stays null here.
        final Bundle bundleCopy = params != null ? (Bundle) params.clone() : null;
        // Taken before queuing, so the record carries the time the event was logged, not the time
        // the executor ran it.
        final long timestamp = System.currentTimeMillis();
        ThreadPoolHolder.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The event is dropped when the filter returns false; the filter receives the
                // copy, so any edits it makes stay local.
                if (!EventParamFilter.sanitizeEvent(code, bundleCopy)) return;
                Reporter reporter = Reporter.Holder.INSTANCE;
                TableRecord record = new TableRecord();
                record.code = code;
                record.title = moduleName;
                record.timestamp = timestamp;
                record.activityName = ActivityUtils.getCurrentActivity(AppContextHolder.getContext());
                record.appVersion = AppContextHolder.getAppVersion();
                record.channel = AppContextHolder.getChannel();
                record.deviceInfo = DeviceInfo.current();
                Bundle extras = bundleCopy != null ? bundleCopy : new Bundle();
                // the old-user flag is read from the config once and cached
                boolean oldUser;
                // The class lock makes concurrent tasks load the config at most once and all see
                // the same value; true is passed as the fallback argument.
                synchronized (OldUserState.class) {
                    if (!OldUserState.loaded) {
                        OldUserState.isOldUser = CloudConfig.getBoolean("ksiou", true);
                        OldUserState.loaded = true;
                    }
                    oldUser = OldUserState.isOldUser;
                }
                extras.putBoolean("is_old_user_acm", oldUser);
                if (VadChecker.isEnabled(AppContextHolder.getContext())) {
                    extras.putString("vad_app_name_acm", PackageInfoUtils.getAppName(AppContextHolder.getContext()));
                    extras.putString("vad_device_model_acm", Build.MODEL);
                    extras.putString("vad_platform_type_acm", "Android");
                }
                JSONObject json = new JSONObject();
                // A null value is written as the string "NULL" so its key still appears, and a
                // value that makes JSONObject throw JSONException is skipped without failing the
                // event.
                for (String key : extras.keySet()) {
                    try {
                        if (extras.get(key) == null) {
                            json.put(key, "NULL");
                            continue;
                        }
                        json.put(key, extras.get(key));
                    } catch (JSONException ignored) {
                    }
                }
                // The UTF-8 bytes are encoded by the reporter, then Base64 without line breaks; if
                // UTF-8 is unsupported the payload stays unset but the record is still dispatched.
                try {
                    record.payload = Base64.encodeToString(reporter.encode(json.toString().getBytes("UTF-8")), Base64.NO_WRAP);
                } catch (UnsupportedEncodingException ignored) {
                }
                sdk.analytics.core.event.EventLogger dispatcher = reporter.dispatcher;
                // The receiving handler must match this message code 1 and the "b_event_log" key
                // to get the serialized record back.
                Message message = dispatcher.handler.obtainMessage();
                message.what = 1;
                Bundle data = new Bundle();
                data.putSerializable("b_event_log", record);
                message.setData(data);
                dispatcher.handler.sendMessage(message);
            }
        });
    }

    /**
     * Same as log; send and logWithDuration below add no timing or other behaviour either.
     */
    public void sendEvent(int code, Bundle params) {
        logEvent(code, params);
    }

    public void send(int code, Bundle params) {
        logEvent(code, params);
    }

    public void logWithDuration(int code, Bundle params) {
        logEvent(code, params);
    }

    /**
     * Each call returns a new DurationEvent bound to this logger's module name.
     */
    public DurationEvent createSender() {
        return new DurationEvent(moduleName);
    }
}
