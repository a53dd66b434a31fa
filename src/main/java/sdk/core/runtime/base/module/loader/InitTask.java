/*
 * Base for an asynchronous loader of a named component that coordinates concurrent initLoader
 * callers, so doLoad runs once while later callers wait. initLoader first syncs the ready and
 * pending flags from AppContext's process-wide maps keyed by getName(), so instances sharing a
 * name share that state. Under the lock, it either succeeds at once, queues the listener behind a
 * load in progress, or starts a load by marking it pending, queuing the listener, opening a
 * ReportRecord and calling doLoad. The subclass must then call finishLoad, which records the
 * outcome, closes the report, clears pending and notifies queued listeners outside the lock.
 */
package sdk.core.runtime.base.module.loader;

import app.lifecycle.tracker.AppContext;
import ads.init.StringDecryptor;
import app.sdk.sdk.core.model.Attribute;
import sdk.core.runtime.base.report.ReportManager;
import sdk.core.runtime.base.report.ReportRecord;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class InitTask {

    /**
     * Makes the copy-and-clear of callbacks in finishLoad atomic with the add in initLoader, so a
     * queued listener is either in the copy or sees the updated flags.
     */
    private final Object lock = new Object();
    private final List<CompletionListener> callbacks = Collections.synchronizedList(new ArrayList<>());

    /**
     * Created per load by createReport; finishLoad relies on it existing, since reportStatus
     * writes to it.
     */
    ReportRecord report;
    private volatile boolean pending = false;
    private volatile boolean ready = false;
    protected volatile Attribute loaderConfig;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private void reportStatus(boolean success) {
        report.setLoadState((success ? ReportRecord.LoadState.SUCCESS : ReportRecord.LoadState.FAILURE).code);
        ReportManager.getInstance().finishReport(report);
    }

    /**
     * Stamps the start time, fills the record from the config hint, key, config value and default
     * value, and registers it with ReportManager as started.
     */
    private void createReport() {
        report = new ReportRecord();
        report.setStartTime(System.currentTimeMillis());
        report.setUrl(getVersion());
        report.setCategory(getKey());
        if (loaderConfig != null) {
            report.setConfigValue(loaderConfig.getValue());
        }
        report.setVersion(getDefaultValue());
        ReportManager.getInstance().startReport(report);
    }

    /**
     * Runs onReady on AppContext's executor, so the caller's thread is not blocked; the base
     * onReady does nothing unless overridden.
     */
    public void notifyReady(ErrorCallback callback) {
        AppContext.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                InitTask.this.onReady(callback);
            }
        });
    }

    /**
     * Mirrors the flag into the shared map, so other instances with the same name pick it up on
     * their next initLoader.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
        AppContext.pendingStates.put(getName(), pending);
    }

    public String getDefaultValue() {
        return "";
    }

    public void onReady(ErrorCallback callback) {

    }

    /**
     * Prefers the config captured by initLoader, then the shared config registered under
     * getName(), and returns an empty string when neither exists.
     */
    public String getVersion() {
        Attribute attribute;
        if (loaderConfig == null) {
            if (AppContext.loaderConfigs.get(getName()) == null) {
                return "";
            }
            attribute = AppContext.loaderConfigs.get(getName());
        } else {
            attribute = loaderConfig;
        }
        return attribute.getHint();
    }

    /**
     * Uses the shared config for this name; if it is null, initLoader keeps any earlier
     * loaderConfig.
     */
    public void load(CompletionListener listener) {
        initLoader(AppContext.getContext(), AppContext.loaderConfigs.get(getName()), listener);
    }

    /**
     * The flags are updated before the lock is taken, so a concurrent initLoader either queues
     * into the copy or sees the finished state.
     */
    public void finishLoad(boolean success, String msg) {
        setReady(success);
        reportStatus(success);
        setPending(false);
        List<CompletionListener> waiting;
        synchronized (lock) {
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        // Listeners run outside the lock, so one may call initLoader again without deadlock; null
        // listeners queued by initLoader are skipped.
        for (CompletionListener callback : waiting) {
            if (callback != null) {
                if (success) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(msg);
                }
            }
        }
    }

    public abstract String getName();

    public abstract String getKey();

    protected abstract boolean isAvailable(Context context);

    public void initLoader(Context context, Attribute config, CompletionListener listener) {
        // Refresh the local flags first, so a load that another instance of this name started or
        // finished is honoured.
        if (AppContext.readyStates.containsKey(getName())) {
            ready = AppContext.readyStates.get(getName());
        }
        if (AppContext.pendingStates.containsKey(getName())) {
            pending = AppContext.pendingStates.get(getName());
        }
        if (config != null) {
            loaderConfig = config;
        }
        synchronized (lock) {
            // Already usable: succeed at once; otherwise queue the listener and start loading only once
            if (isAvailable(context) || ready) {
                ready = true;
                AppContext.readyStates.put(getName(), true);
                if (listener != null) {
                    listener.onSuccess();
                }
            } else if (pending) {
                callbacks.add(listener);
            } else {
                pending = true;
                AppContext.pendingStates.put(getName(), true);
                callbacks.add(listener);
                createReport();
                doLoad(context, config);
            }
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
        AppContext.readyStates.put(getName(), ready);
    }

    protected abstract void doLoad(Context context, Attribute config);

    public interface ErrorCallback {
        void onError(String errorMessage);
    }

    public interface CompletionListener {

        void onSuccess();

        void onFailure(String error);
    }
}
