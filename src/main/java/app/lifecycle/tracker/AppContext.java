package app.lifecycle.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.sdk.sdk.core.model.Attribute;

import app.referrer.AppContextHolder;

/**
 * The runtime around the app context: the main-thread handler and the activity in front, which
 * it follows once initWithContext has registered it. The callers that name a runtime or
 * activity holder under another package use this one.
 */
public final class AppContext implements Application.ActivityLifecycleCallbacks {
    private static final AppContext INSTANCE = new AppContext();

    // Ad mediation runtime: each network's config and init state by the network's name.
    public static final Map<String, Attribute> loaderConfigs = new ConcurrentHashMap<>();
    public static final Map<String, Boolean> readyStates = new ConcurrentHashMap<>();
    public static final Map<String, Boolean> pendingStates = new ConcurrentHashMap<>();
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private boolean registered;
    private volatile long startTime;
    // The ad start's resource cache (app.ads.loader.AppStartup hands it over).
    private static volatile app.ads.loader.ResourceCache resourceCache;
    // Ad loads without a timeout of their own end after this long.
    private static final long DEFAULT_DELAY = 30_000L;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static void setResourceCache(app.ads.loader.ResourceCache cache) {
        resourceCache = cache;
    }

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    /** Starts following the activities of the app that the context belongs to; once. */
    public synchronized void initWithContext(Context context) {
        if (registered || context == null) return;
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
        if (context instanceof Activity) currentActivity = new WeakReference<>((Activity) context);
    }

    /** The app the ads are shown in, as the ad reports name it. */
    public String getHost() {
        return AppContextHolder.getPackageName();
    }

    /** The time the ad reports carry. */
    public long getServerTime() {
        return System.currentTimeMillis();
    }

    /** The revenue group of an ad whose config names none. */
    public String getDefaultGroupName() {
        return "default";
    }

    public long getDefaultDelay() {
        return DEFAULT_DELAY;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    /** The activity in front, else the app context. */
    public Context getCurrentContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : getContext();
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else mainHandler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public void removeTask(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) currentActivity = new WeakReference<>(null);
    }
}
