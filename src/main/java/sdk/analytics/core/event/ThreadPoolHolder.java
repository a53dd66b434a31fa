package sdk.analytics.core.event;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The analytics SDK's background pool (one pool under its two field names). */
public class ThreadPoolHolder {
    public static final Executor executor = new ThreadPoolExecutor(2, 4, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    public static final Executor EXECUTOR = executor;
}
