/*
 * Callback that receives a single boolean each time a state changes.
 */
package sdk.analytics.core.state.listener;

public interface StateListener {
    void onStateChanged(boolean state);
}
