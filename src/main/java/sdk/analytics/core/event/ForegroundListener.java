/*
 * Forwards foreground and background transitions from ForegroundObserver to StartupController as
 * APP_FOREGROUND and APP_BACKGROUND lifecycle events.
 */
package sdk.analytics.core.event;

public class ForegroundListener implements ForegroundObserver.Listener {
    @Override
    public void onForeground() {
        StartupController.dispatch(LifecycleEvent.APP_FOREGROUND);
    }

    @Override
    public void onBackground() {
        StartupController.dispatch(LifecycleEvent.APP_BACKGROUND);
    }
}
