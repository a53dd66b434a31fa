/*
 * Sleeps for its delay, which is always zero as constructed, then runs the wrapped runnable; an
 * interrupt during the sleep is swallowed.
 */
package sdk.core.billing.support;

final class DelayedRunTask extends BaseTask {
    final Runnable runnable;
    final long delayMillis;
    DelayedRunTask(TaskExecutor executor, Runnable runnable) {
        this.delayMillis = 0;
        this.runnable = runnable;
    }

    @Override
    public final void execute() {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException ignored) {
        }
        runnable.run();
    }
}
