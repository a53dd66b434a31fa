/*
 * Holds one executor shared across the whole process, built at class load, whose threads are named
 * from a StringDecoder prefix.
 */
package sdk.core.billing.concurrent;

import app.adapter.registry.StringDecoder;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPool {

    public static final Executor executor;

    static {
        String poolPrefix = StringDecoder.decryptString(new byte[]{}, new byte[]{});
        // Because the queue is unbounded, tasks wait in it rather than growing the pool past two
        // threads, and the discard policy comes into play only after shutdown.
        executor = new ThreadPoolExecutor(2, 20, 0L,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory(poolPrefix),
                new ThreadPoolExecutor.DiscardPolicy());
    }
}
