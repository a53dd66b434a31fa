package sdk.analytics.core.event;

/**
 * Hands lifecycle events (start, network back, foreground, background) to the event bus; set up
 * once at the SDK's start.
 */
public class StartupController {

    public static void initialize() {
        EventBus.handler = new CloudHandleFactory();
        EventBus.enabled.set(true);
        dispatch(LifecycleEvent.INIT);
    }

    public static void dispatch(LifecycleEvent event) {
        EventBus.dispatchEvent(event);
        if (event == LifecycleEvent.APP_BACKGROUND) {
            AppStateMonitor.InstanceHolder.instance.onAppStateFlags(0x800);
        }
    }
}
