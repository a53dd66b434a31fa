/*
 * Wraps an Executor so that a RuntimeException thrown while handing off a runnable, such as a
 * RejectedExecutionException, also settles a related task. The exception is rethrown afterwards,
 * so the caller still sees the failure.
 */
package mlkit.common.concurrent;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class ExceptionCancellingExecutor implements Executor {
    public final Executor executor;
    public final CancellationToken cancellationToken;
    public final CancellationTokenSource cancellationTokenSource;
    public final TaskCompletionSource taskSource;

    @Override
    public final void execute(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // If cancellation was already requested, the token source is cancelled instead, so a
            // requested cancellation is not reported as a task failure.
            if (cancellationToken.isCancellationRequested()) {
                cancellationTokenSource.cancel();
            } else {
                taskSource.setException(e);
            }
            throw e;
        }
    }

    public ExceptionCancellingExecutor(Executor executor, CancellationToken cancellationToken,
                                       CancellationTokenSource cancellationTokenSource,
                                       TaskCompletionSource taskSource) {
        this.executor = executor;
        this.cancellationToken = cancellationToken;
        this.cancellationTokenSource = cancellationTokenSource;
        this.taskSource = taskSource;
    }
}
