/*
 * Shares one cached thread pool across the package; KeyValueStore queues its database writes on
 * it.
 */
package BELSABEX;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorHolder {

    private static ExecutorService executor = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
        return executor;
    }
}
