/*
 * Runs a Callable and settles a TaskCompletionSource with its outcome, so the Task completes
 * either with the returned value or with an MlKitException.
 */
package mlkit.common.concurrent;

import com.google.android.gms.tasks.TaskCompletionSource;

import mlkit.common.MlKitException;

import java.util.concurrent.Callable;

public final class CallableTaskRunnable implements Runnable {
    public final Callable callable;
    public final TaskCompletionSource taskSource;

    public CallableTaskRunnable(Callable callable, TaskCompletionSource taskSource) {
        this.callable = callable;
        this.taskSource = taskSource;
    }

    @Override
    public final void run() {
        Object result;
        try {
            result = callable.call();
        } catch (MlKitException e) {
            taskSource.setException(e);
            return;
        } catch (Exception e) {
            taskSource.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e));
            return;
        }
        taskSource.setResult(result);
    }
}
