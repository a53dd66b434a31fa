package mlkit.common.concurrent;

import android.os.Handler;
import android.os.Looper;

/** The main-thread handler that MainThreadExecutor posts to. */
final class HandlerProvider {
    private static final HandlerProvider INSTANCE = new HandlerProvider();

    private final Handler handler = new Handler(Looper.getMainLooper());

    static HandlerProvider getInstance() {
        return INSTANCE;
    }

    static Handler getHandler(HandlerProvider provider) {
        return provider.handler;
    }
}
