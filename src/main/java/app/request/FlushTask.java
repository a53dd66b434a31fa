/*
 * Sends one batch request with task id 11 and passes its result to every session that asked for a
 * flush while that request was running. execute adds the caller's session to the shared static
 * pending list. Only a caller that finds flushing false starts a request, through
 * RequestSender.postBatch. The request's onSuccess or onFailure empties the queue through
 * takePending, which also clears flushing so the next execute can start a new batch. The start of
 * a batch and each outcome are also reported through EventReporter.
 */
package app.request;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import android.app.Application;
import android.os.Bundle;

import ads.init.StringDecryptor;
import app.referrer.AppContextHolder;
import app.report.EventReporter;
import app.source.RequestSource;
import sdk.api.core.TaskSession;
import app.sdk.account.AccountManager;
import sdk.api.core.callback.ResultCallback;
import logger.core.data.entity.LogRecord;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FlushTask extends BaseTask {

    /**
     * Static, so the one-batch-at-a-time rule covers all FlushTask instances; execute sets it and
     * only takePending clears it.
     */
    public static AtomicBoolean flushing = new AtomicBoolean(false);

    /**
     * Sessions waiting for the current batch's result; reads and writes synchronize on the list
     * itself.
     */
    public static final ArrayList<TaskSession> pending = new ArrayList<>();

    public FlushTask(RequestSource source0) {
        super(source0, 11);
    }

    @Override
    public void execute() {
        // Queue the caller's session; only one batch request runs at a time.
        final TaskSession session = getSession();
        // A null session still starts a flush, but nothing is queued to receive its result.
        if (session != null) {
            synchronized (pending) {
                pending.add(session);
            }
        }
        // A batch is already running; the session just queued is answered when that batch's
        // callback empties the queue.
        if (flushing.get()) {
            return;
        }
        flushing.set(true);
        // Single-entry map passed to postBatch as the batch request's parameters.
        Map<String, String> dataService = MapsKt.mapOf(TuplesKt.to(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {})));
        EventReporter reporter = EventReporter.INSTANCE;
        Bundle bundle = new Bundle();
        bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
        bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
        bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
        reporter.report(bundle);
        ResultCallback<LogRecord> sensorsInterceptor = new ResultCallback<LogRecord>() {
            @Override
            public void onStart() {
                // Starts only this task's own session, using this task's id; sessions queued by
                // other callers are not started here.
                TaskSession session = getSession();
                if (session != null) {
                    session.setTaskId(getId());
                    session.begin();
                }
            }

            @Override
            public void onSuccess(LogRecord logRecord) {
                // The record is saved only when an Application can be reached through
                // SessionManager; the result is reported and delivered either way.
                AppContextHolder appContext = SessionManager.INSTANCE.getAppContext();
                Application application = appContext == null ? null : appContext.getApplication();
                if (application != null) {
                    logRecord.saveRecord(application);
                }
                EventReporter reporter = EventReporter.INSTANCE;
                Bundle bundle = new Bundle();
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
                // The report carries the record's session id and a value from AccountManager.
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), logRecord.getSessionId());
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), AccountManager.INSTANCE.getValue(""));
                reporter.report(bundle);
                // Null means nothing was queued, as with a flush started by a null session;
                // flushing is cleared in that case too.
                Object[] items = takePending();
                if (items == null) {
                    return;
                }
                System.currentTimeMillis();
                for (Object item : items) {
                    System.currentTimeMillis();
                    // toArray yields Object entries; any entry that is not a TaskSession is
                    // skipped.
                    if (!(item instanceof TaskSession)) {
                        item = null;
                    }
                    TaskSession session = (TaskSession) item;
                    if (session != null) {
                        session.onSuccess(logRecord);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                EventReporter reporter = EventReporter.INSTANCE;
                Bundle bundle = new Bundle();
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
                // The code is reported as text, so a code of -102 becomes "-102".
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), String.valueOf(i));
                bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), s);
                reporter.report(bundle);
                Object[] items = takePending();
                if (items == null) {
                    return;
                }
                System.currentTimeMillis();
                for (Object item : items) {
                    System.currentTimeMillis();
                    if (!(item instanceof TaskSession)) {
                        item = null;
                    }
                    TaskSession session = (TaskSession) item;
                    if (session != null) {
                        // Every queued session receives the same code and message.
                        session.onFailure(i, s);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Hands this callback to the ResultCallback companion's release once the request
                // has finished.
                ResultCallback.Companion.release(this);
            }
        };
        // postBatch calls onFailure(-102, "") before returning when no Application is available,
        // so the queue is emptied and flushing cleared at once.
        RequestSender.INSTANCE.postBatch(getId(), dataService, sensorsInterceptor);
    }

    // Drains the queued sessions and allows the next flush to start.
    public final Object[] takePending() {
        Object[] items;
        synchronized (pending) {
            // The copy is taken under the lock and callbacks run on it outside the lock. Because
            // flushing is cleared inside the same lock, an execute that queues a session after
            // this point starts a new batch.
            items = pending.size() > 0 ? pending.toArray() : null;
            pending.clear();
            flushing.set(false);
        }
        return items;
    }
}
