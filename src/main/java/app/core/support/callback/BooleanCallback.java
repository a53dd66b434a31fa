/*
 * Single-method callback that reports a boolean outcome through onResult.
 */
package app.core.support.callback;

public interface BooleanCallback {
    void onResult(boolean success);
}
