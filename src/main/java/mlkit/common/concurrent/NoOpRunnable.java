/*
 * Shared Runnable whose run does nothing; the private constructor leaves INSTANCE as its only
 * instance.
 */
package mlkit.common.concurrent;

//不执行任何操作的Runnable
public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    private NoOpRunnable() {
    }

    @Override
    public final void run() {
    }
}
