package analytics.common.util.exec;

import sdk.analytics.core.event.ThreadPoolHolder;

/** Runs the SDK's start work on its background pool. */
public final class BackgroundTasks {

    public static void execute(Runnable task) {
        ThreadPoolHolder.EXECUTOR.execute(task);
    }
}
