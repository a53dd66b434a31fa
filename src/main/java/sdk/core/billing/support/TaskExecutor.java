/*
 * Lazily created singleton holding two identically configured thread pools, of which only
 * singleExecutor receives work, through post. post wraps the runnable in a DelayedRunTask, and
 * submitTask runs it unless that pool has been shut down.
 */
package sdk.core.billing.support;

import app.adapter.registry.StringDecoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskExecutor {
    private static volatile TaskExecutor INSTANCE = null;

    private final ExecutorService backgroundExecutor;
    private final ExecutorService singleExecutor;

    static {
        // Decoded at class load; the result is not used.
        StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }

    private TaskExecutor() {
        // The pool size is the processor count capped at four: 8 cores give 4 threads and 2 cores
        // give 2. Core and maximum sizes are equal, so the pool never grows beyond that.
        int cpu = Math.min(Runtime.getRuntime().availableProcessors(), 4);

        // With a 128-slot queue and DiscardOldestPolicy, a 129th waiting task silently evicts the
        // oldest queued one instead of being rejected.
        singleExecutor = new ThreadPoolExecutor(
                cpu, cpu, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128),
                newThreadFactory(StringDecoder.decryptString(new byte[]{}, new byte[]{})),
                new ThreadPoolExecutor.DiscardOldestPolicy()
        );

        // Core threads exit after 30 idle seconds, so an unused pool holds no threads; any failure
        // enabling this is ignored.
        try {
            ((ThreadPoolExecutor) singleExecutor).allowCoreThreadTimeOut(true);
        } catch (NoSuchMethodError | Exception ignored) {
        }

        // The created executor is not kept.
        Executors.newSingleThreadExecutor();

        backgroundExecutor = new ThreadPoolExecutor(
                cpu, cpu, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128),
                newThreadFactory(StringDecoder.decryptString(new byte[]{}, new byte[]{})),
                new ThreadPoolExecutor.DiscardOldestPolicy()
        );

        try {
            ((ThreadPoolExecutor) backgroundExecutor).allowCoreThreadTimeOut(true);
        } catch (NoSuchMethodError | Exception ignored) {
        }
    }

    public static TaskExecutor getInstance() {
        if (INSTANCE == null) {
            synchronized (TaskExecutor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TaskExecutor();
                }
            }
        }
        return INSTANCE;
    }

    private ThreadFactory newThreadFactory(final String threadName) {
        return new ThreadFactory() {
            // The counter starts at 1 and belongs to one factory, so each pool numbers its threads
            // 1, 2, 3 after the name and a StringDecoder suffix.
            private final AtomicInteger counter = new AtomicInteger(1);
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, threadName + StringDecoder.decryptString(new byte[]{}, new byte[]{})
                        + counter.getAndIncrement());
            }
        };
    }

    /**
     * Serializes submissions; once the pool is shut down, tasks are dropped silently instead of
     * raising RejectedExecutionException.
     */
    private synchronized void submitTask(BaseTask task) {
        if (!singleExecutor.isShutdown()) {
            singleExecutor.execute(task);
        }
    }


    public final void post(Runnable runnable) {
        // Null runnables are ignored rather than wrapped and queued.
        if (runnable != null) {
            BaseTask task = new DelayedRunTask(this, runnable);
            // The computed value is not used.
            Long.valueOf(System.currentTimeMillis() / 1000).intValue();
            submitTask(task);
        }
    }

}
