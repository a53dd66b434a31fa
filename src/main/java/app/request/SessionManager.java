/*
 * Holds the single RewardAdCallback that configures the SDK and exposes its listener, app context,
 * key, name and tasks. Each getter returns null until start has stored a session. start accepts
 * the first session that has an app context, a non-empty session key and a non-empty task set, and
 * ignores every call once sessionCallback is set. On acceptance it installs a TextProvider for
 * ConfigReader, stores the session and reports a start event. When a check is due, it also creates
 * and runs task 11 at once.
 */
package app.request;

import android.os.Bundle;

import java.util.Collection;

import ads.init.StringDecryptor;
import app.core.CheckSchedule;
import app.report.EventReporter;
import app.sync.TextProvider;
import base.config.core.reader.ConfigReader;
import app.referrer.AppContextHolder;
import app.sdk.account.SdkEventListener;
import app.sdk.account.RewardAdCallback;
import sdk.api.core.SyncListener;
import sdk.api.core.Task;
import sdk.api.core.TaskSet;

public final class SessionManager {

    /**
     * Static and written only by start; every getter below reads it.
     */
    public static RewardAdCallback sessionCallback;

    public static final SessionManager INSTANCE = new SessionManager();

    public final SdkEventListener getCallback() {
        RewardAdCallback callback = sessionCallback;
        return callback == null ? null : callback.getListener();
    }

    public final AppContextHolder getAppContext() {
        RewardAdCallback callback = sessionCallback;
        return callback == null ? null : callback.getAppContext();
    }

    public final String getSessionKey() {
        RewardAdCallback callback = sessionCallback;
        return callback == null ? null : callback.getSessionKey();
    }

    public final String getName2() {
        RewardAdCallback callback = sessionCallback;
        return callback == null ? null : callback.getName2();
    }

    public final SyncListener getSyncListener() {
        RewardAdCallback callback = sessionCallback;
        return callback == null ? null : callback.getSyncListener();
    }

    public final TaskSet getTasks() {
        RewardAdCallback callback = sessionCallback;
        return callback == null ? null : callback.getTasks();
    }

    public final void start(RewardAdCallback session) {
        // Only the first accepted session is kept; a session with a null app context is dropped
        // without any event.
        if (sessionCallback == null && session.getAppContext() != null) {
            // getSessionKey and getName2 must not return null here, since length is called on
            // their results directly.
            boolean isEmpty = session.getSessionKey().length() == 0;
            if (!isEmpty) {
                TaskSet tasks = session.getTasks();
                Collection<?> tasks2 = tasks == null ? null : tasks.getAll();
                // A null TaskSet, a null collection or an empty collection each cause the session
                // to be rejected.
                boolean isEmpty2 = tasks2 == null || tasks2.isEmpty();
                if (!isEmpty2) {
                    boolean isEmpty3 = session.getName2().length() == 0;
                    // A name2 that is empty or lacks the prefix only sends event 1 to the
                    // listener; setup continues regardless.
                    if (isEmpty3 || !session.getName2().startsWith(StringDecryptor.decode(new byte[] {}, new byte[] {}))) {
                        SdkEventListener callback = session.getListener();
                        if (callback != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), Thread.currentThread().getName());
                            callback.onEvent(1, bundle);
                        }
                    }
                    ConfigReader.setProvider(new TextProvider());
                    // Stored before the report, so the report reads name2 through sessionCallback.
                    sessionCallback = session;
                    EventReporter reporter = EventReporter.INSTANCE;
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
                    bundle.putString(StringDecryptor.decode(new byte[] {}, new byte[] {}), StringDecryptor.decode(new byte[] {}, new byte[] {}));
                    String key = StringDecryptor.decode(new byte[] {}, new byte[] {});
                    RewardAdCallback current = sessionCallback;
                    bundle.putString(key, current == null ? null : current.getName2());
                    reporter.report(bundle);
                    // When enabled and a check is due, the task with id 11 runs right away with a
                    // null session; if the factory returns null, start simply ends.
                    if (AppContextHolder.isEnabled() && CheckSchedule.INSTANCE.isCheckDue(session.getAppContext().getApplication())) {
                        Task request = Task.Factory.INSTANCE.create(session.getAppContext().getApplication(), 11);
                        if (request == null) {
                            return;
                        }
                        request.handle(null);
                    }
                }
            }
        }
    }
}
