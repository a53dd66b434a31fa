package mlkit.common.concurrent;

import java.util.concurrent.ThreadFactory;

/** Makes TaskExecutor's threads through the given factory, each as a daemon thread. */
final class SyncRequest implements ThreadFactory {
    private final ThreadFactory factory;

    SyncRequest(ThreadFactory factory) {
        this.factory = factory;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = factory.newThread(runnable);
        thread.setDaemon(true);
        return thread;
    }
}
