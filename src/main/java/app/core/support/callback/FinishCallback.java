/*
 * Single-method callback that signals some work has finished.
 */
package app.core.support.callback;

public interface FinishCallback {
    void onFinish();
}
