/*
 * Single-instance Executor that posts each command to the Handler returned by HandlerProvider
 * instead of running it on the calling thread.
 */
package mlkit.common.concurrent;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

enum MainThreadExecutor implements Executor {
    INSTANCE;

    @Override
    public final void execute(@NonNull Runnable command) {
        HandlerProvider.getHandler(HandlerProvider.getInstance()).post(command);
    }
}
