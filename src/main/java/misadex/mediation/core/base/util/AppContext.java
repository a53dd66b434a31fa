package misadex.mediation.core.base.util;

import android.content.Context;

/** The mediation base's runtime: the app context and the activity tracker (the app's runtime holder). */
public final class AppContext {

    private static final ActivityTracker tracker = new ActivityTracker();

    public static Context getContext() {
        return app.lifecycle.tracker.AppContext.getContext();
    }

    public static ActivityTracker getActivityTracker() {
        return tracker;
    }

    public static final class ActivityTracker {
        public android.app.Activity getCurrentActivity() {
            return app.lifecycle.tracker.AppContext.getInstance().getCurrentActivity();
        }

        public void runOnUiThread(Runnable task) {
            app.lifecycle.tracker.AppContext.getInstance().runOnMainThread(task);
        }
    }
}
