package sdk.analytics.core.event;

import android.app.Activity;
import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Follows the started activities: the first one started is foreground, the last stopped background. */
public class ForegroundObserver extends LifecycleCallbacksAdapter {
    public interface Listener {
        void onForeground();

        void onBackground();
    }

    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    public static int startedCount;

    /** Registers the observer; the SDK's own listener hands the changes to the startup controller. */
    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ForegroundObserver());
        if (listeners.isEmpty()) {
            listeners.add(new ForegroundListener());
        }
    }

    public static void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            for (Listener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            for (Listener listener : listeners) {
                listener.onBackground();
            }
        }
    }
}
