package sdk.analytics.core.event;

import java.util.concurrent.Executor;

import app.referrer.AppContextHolder;

/** The channel-refresh broadcast action, and the executor the retry side uses. */
public class KeyUtils {
    public static final String refreshAction = AppContextHolder.getPackageName() + ".ocl.REFRESH_CHANNEL";
    public static volatile Executor executor;

    public static void init(Executor taskExecutor) {
        executor = taskExecutor;
    }
}
