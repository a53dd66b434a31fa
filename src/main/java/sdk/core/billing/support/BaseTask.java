/*
 * Runnable whose run simply delegates to the subclass's execute method.
 */
package sdk.core.billing.support;

public abstract class BaseTask implements Runnable {
    public abstract void execute();
    @Override
    public void run() {
        execute();
    }

}
