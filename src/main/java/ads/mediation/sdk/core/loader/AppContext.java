package ads.mediation.sdk.core.loader;

import android.content.Context;

import ads.loader.core.report.AdNetworkInitializer;
import ads.mediation.sdk.core.loader.network.AdNetworkConfig;

/**
 * The mediation core's runtime: the application context and the network config it was given.
 */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    private volatile Context context;
    private volatile AdNetworkConfig config;

    private AppContext() {
    }

    public static AppContext get() {
        return INSTANCE;
    }

    public void setConfig(AdNetworkConfig config) {
        this.config = config;
    }

    /**
     * Keeps the application context for the loaders and reports the core ready.
     */
    public void init(Context context, AdNetworkInitializer.Listener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** The activity in front (the app's runtime holder tracks it). */
    public Context activityContext() {
        return app.lifecycle.tracker.AppContext.getInstance().getCurrentActivity();
    }

    public static Context getContext() {
        return INSTANCE.context != null ? INSTANCE.context : app.lifecycle.tracker.AppContext.getContext();
    }

    public void runOnUiThread(Runnable task) {
        app.lifecycle.tracker.AppContext.getInstance().runOnMainThread(task);
    }
}
