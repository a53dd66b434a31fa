/*
 * Keeps a static map of key timestamps with throttled cleanup. cleanupExpired queues a background
 * sweep only when more than two hours have passed since the last one was queued. The sweep drops
 * entries that are older than six hours or dated in the future. Both the scheduling call and the
 * sweep lock the class, so the map is only changed under that lock.
 */
package sdk.analytics.core.event;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ExpiringKeyCache {
    public static final HashMap<String, Long> timestamps = new HashMap<>(20);
    public static long lastCleanup = System.currentTimeMillis();

    public static synchronized void cleanupExpired() {
        if (System.currentTimeMillis() - lastCleanup > TimeUnit.HOURS.toMillis(2)) {
            ThreadPoolHolder.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    long currentTime = System.currentTimeMillis();
                    synchronized (ExpiringKeyCache.class) {
                        Iterator<Map.Entry<String, Long>> iterator = timestamps.entrySet().iterator();
                        while (iterator.hasNext()) {
                            long timestamp = iterator.next().getValue();
                            // A timestamp later than now, for example after the clock moves back,
                            // is removed rather than kept until it ages.
                            if (timestamp > currentTime) {
                                iterator.remove();
                            } else if (currentTime - timestamp > 21600000L) { // 6 hours
                                iterator.remove();
                            }
                        }
                    }
                }
            });
            // Set when the sweep is queued, not when it finishes, so calls in the next two hours
            // do nothing even if the sweep has not run yet.
            lastCleanup = System.currentTimeMillis();
        }
    }

}
