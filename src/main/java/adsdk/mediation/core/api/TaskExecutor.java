package adsdk.mediation.core.api;

import app.lifecycle.tracker.AppContext;

/** Runs the adapters' network calls off the main thread, on the app's executor. */
public final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        AppContext.getExecutor().execute(task);
    }
}
