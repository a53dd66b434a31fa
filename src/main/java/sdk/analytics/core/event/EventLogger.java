/*
 * Runs a dedicated handler thread that queues event records, saves them to LogFileStore under a
 * session key when upload is not allowed, and hands batches to a thread pool for upload when it
 * is. EventCounter shares this looper, so counter and log messages are handled one at a time on
 * one thread. It also emits heartbeat events at intervals that lengthen as total active time
 * grows, and lets callers request a stale-count flush or a sync. The uploading flag stops a second
 * upload from starting.
 */
package sdk.analytics.core.event;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import sdk.analytics.core.ValueReader;
import app.referrer.AppContextHolder;
import sdk.common.base.util.ActivityUtils;

/**
 * 基础日志线程
 */
public class EventLogger {

    public interface Listener {
    }

    static final int MSG_ATTACH = 1;
    static final int MSG_PROCESS_PENDING_LOGS = 2;
    static final int MSG_DO_SYNC = 3;
    static final int MSG_PROCESS_CLEAR_LOGS = 4;
    static final int MSG_HEARTBEAT = 6;
    static final int MSG_REQUEST_URL = 7;
    static final int MSG_LOG_EVENT = 12;

    /**
     * Key under which LogFileStore saves and loads this logger's records.
     */
    public static final String sessionKey = AppContextHolder.getNamePrefix() + "_xd_sn";
    /**
     * Set whenever a heartbeat is scheduled; the next heartbeat measures its gap from here.
     */
    public static long lastActiveTime = 0;
    public Handler handler;
    public final List<TableRecord> pendingLogs = Collections.synchronizedList(new ArrayList<TableRecord>());
    public final List<TableRecord> batch = Collections.synchronizedList(new ArrayList<TableRecord>());
    public final List<TableRecord> storedLogs = Collections.synchronizedList(new ArrayList<TableRecord>());
    public final AtomicBoolean uploading = new AtomicBoolean(false);

    public static EventLogger create() {
        return new EventLogger();
    }

    public EventLogger() {
        HandlerThread lHandlerThread = new HandlerThread("xd_tn");//log thread
        lHandlerThread.start();
        Looper looper = lHandlerThread.getLooper();
        setupHandler(looper);

        // The counter's handler runs on this log thread; initialize ignores the call if another
        // logger already initialized it.
        EventCounter.initialize(AppContextHolder.getContext(), looper);
    }

    public final void setupHandler(Looper looper) {
        //init
        handler = new Handler(looper) {
            @Override
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                    case MSG_LOG_EVENT: {
                        String eventName = msg.getData().getString("bken");
                        // The counter handler is null until EventCounter.initialize has run, and
                        // then the event is dropped.
                        Handler counterHandler = EventCounter.handler;
                        if (counterHandler != null) {
                            counterHandler.sendMessage(counterHandler.obtainMessage(EventCounter.MSG_INCREMENT, eventName));
                        }
                    }
                    break;
                    case MSG_ATTACH: {
                        TableRecord item = (TableRecord) msg.getData().getSerializable("b_event_log");
                        if (item != null) {
                            // Once more than 1000 records wait, the oldest is dropped before
                            // adding, so the list holds at most 1001.
                            if (pendingLogs.size() > 1000) {
                                pendingLogs.remove(0);
                            }
                            pendingLogs.add(item);
                        }
                        // While an upload runs nothing is scheduled; otherwise records go to a
                        // sync when ActivityUtils allows upload, or are saved to file.
                        if (!uploading.get()) {
                            if (ActivityUtils.canUpload(AppContextHolder.getContext())) {
                                scheduleBatch();
                            } else {
                                scheduleClear();
                            }
                        }
                    }
                    break;
                    case MSG_PROCESS_PENDING_LOGS:
                        // Records are cleared only when the save reports success, so a failed
                        // write keeps them in memory for the next attempt.
                        if (LogFileStore.save(pendingLogs, sessionKey)) {
                            pendingLogs.clear();
                        }
                        break;
                    case MSG_PROCESS_CLEAR_LOGS:
                        if (LogFileStore.save(storedLogs, sessionKey)) {
                            storedLogs.clear();
                        }
                        break;
                    case MSG_DO_SYNC: {
                        Bundle data = msg.getData();
                        if (data != null) {
                            // In-memory and file-loaded records are gathered into batch, which is
                            // shared with the upload runnable and its callback; pending records
                            // are cleared before the upload starts.
                            batch.addAll(pendingLogs);
                            batch.addAll(LogFileStore.load(sessionKey));
                            pendingLogs.clear();
                            if (batch.size() > 0) {
                                List<TableRecord> list = batch;
                                EventBatch2 callback = new EventBatch2(EventLogger.this, list);
                                // If an upload is already running, the gathered records stay in
                                // batch and no second upload starts.
                                if (!uploading.get()) {
                                    uploading.set(true);
                                    ThreadPoolHolder.EXECUTOR.execute(new BatchUploadRunnable(EventLogger.this, list, callback));
                                }
                            }
                        }
                    }
                    break;
                    case MSG_REQUEST_URL:
                        RequestState.requesting = false;
                        RequestState.time_out = false;
                        break;
                    case MSG_HEARTBEAT: {
                        long currentAccumulatedMills = System.currentTimeMillis() - EventLogger.lastActiveTime; //跳变时长约定 30分钟

                        // Only a gap strictly between 0 and 30 minutes counts; a negative or
                        // longer gap, as after the clock moves back or a long pause, adds nothing,
                        // but the next heartbeat is still scheduled.
                        if (currentAccumulatedMills > 0 && currentAccumulatedMills < 30 * 60 * 1000) {
                            // For example, a stored total of 60000 ms and a gap of 15000 ms stores
                            // and reports 75000 ms.
                            long totalMills = ClockUtil.getTotalDuration() + currentAccumulatedMills;
                            SharedPreferences.Editor editor = PrefsStore.statLocalPrefs();
                            editor.putLong("kspplt", totalMills);
                            editor.apply();

                            Bundle args = new Bundle();
                            args.putString("action_s", "alive");
                            args.putString("name_s", "heartbeat");
                            args.putLong("duration_l", currentAccumulatedMills);
                            args.putLong("total_duration_l", totalMills);
                            args.putString("real_user_s", ValueReader.isRealUser() ? "1" : "0");

                            // The first heartbeat ever sent carries type first_heart; the flag is
                            // set right after, so later heartbeats omit it.
                            if (PrefFlags.isNotSet("kshafld")) {
                                args.putString("type_s", "first_heart");
                                PrefsStore.putStatInt("kshafld", 1);
                            }

                            sdk.analytics.core.api.log.impl.EventLogger.getDefault().send(67301493, args);
                        }

                        scheduleHeartbeat(); // 执行心跳逻辑
                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }

    public final void scheduleStaleCheck() {
        // Reads the time EventCounter stamps under this key after flushing counts; 0 when never
        // flushed.
        long lastClean = PrefsStore.getMainPrefs().getLong("skllct", 0);
        long lastCountTime = System.currentTimeMillis() - lastClean;

        // A flush is scheduled when over 30 minutes have passed or the stamp lies in the future;
        // repeated calls replace the pending flush, so it runs 3 seconds after the last call.
        if (lastCountTime > DateUtils.HOUR_IN_MILLIS / 2 || lastCountTime < 0) {
            if (null != EventCounter.handler) {
                EventCounter.handler.removeMessages(EventCounter.MSG_APPEND_STORAGE);
                EventCounter.handler.sendEmptyMessageDelayed(EventCounter.MSG_APPEND_STORAGE, 3000);// delay 3 seconds later to check
            }
        }

    }

    /**
     * Any earlier pending save is removed, so a burst of calls yields one save 1 second after the
     * last.
     */
    public final void scheduleClear() {
        Message message = handler.obtainMessage();
        message.what = MSG_PROCESS_PENDING_LOGS;
        handler.removeMessages(MSG_PROCESS_PENDING_LOGS);
        handler.sendMessageDelayed(message, 1000); // delay 1 second
    }

    /**
     * Debounced the same way at 500 ms, so records attached in quick succession travel in one
     * sync.
     */
    public final void scheduleBatch() {
        handler.removeMessages(MSG_DO_SYNC);
        Message message = handler.obtainMessage();
        message.what = MSG_DO_SYNC; // 如果当前需要同步
        handler.sendMessageDelayed(message, 500);// 必须延迟发送requestServer
    }

    public void scheduleHeartbeat() {
        // Resetting this here makes each heartbeat report only the time since the previous one was
        // scheduled; for example, 3 minutes of total activity gives a 60 second wait.
        lastActiveTime = System.currentTimeMillis();
        long activeTime = ClockUtil.getTotalDuration();

        // 1min 内 每15s 一次 心跳，1min-5min 内 每60s 一次 心跳，5min-2h 内 每 300s 一次 心跳，2h 以上 每 1200s 一次 心跳
        if (activeTime < DateUtils.MINUTE_IN_MILLIS) { // < 1min
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HEARTBEAT), DateUtils.MINUTE_IN_MILLIS / 4);
        } else if (activeTime < DateUtils.MINUTE_IN_MILLIS * 5) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HEARTBEAT), DateUtils.MINUTE_IN_MILLIS);
        } else if (activeTime < DateUtils.HOUR_IN_MILLIS * 2) {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HEARTBEAT), DateUtils.MINUTE_IN_MILLIS * 5);
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(MSG_HEARTBEAT), DateUtils.MINUTE_IN_MILLIS * 20);
        }
    }

    public void flushIfIdle(String from) {
        // Makes the same decision as after MSG_ATTACH, for callers that want a flush without
        // adding a record.
        if (!this.uploading.get()) {
            //immediately run.
            if (ActivityUtils.canUpload(AppContextHolder.getContext())) {
                scheduleBatch();
            } else {
                scheduleClear();
            }
        }
    }

}
