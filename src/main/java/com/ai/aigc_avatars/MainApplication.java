package com.ai.aigc_avatars;

import android.app.Application;

import app.lifecycle.tracker.AppContext;
import app.referrer.AppContextHolder;
import sdk.analytics.core.AnalyticsConfig;
import sdk.analytics.core.event.AppStateMonitor;
import sdk.analytics.core.event.AttributionManager;
import sdk.analytics.core.event.Reporter;

/**
 * The app's start: sets up the context holders, then each part that the code expects to be
 * started with the process.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.init(this);
        AppContext.getInstance().initWithContext(this);
        try {
            AppStateMonitor.InstanceHolder.instance.initialize();
        } catch (ClassCastException e) {
            // its version and first-run flags share one hidden (here empty) prefs key, an int and a
            // boolean: initialize stops there
        }
        Reporter.start();
        AttributionManager.scheduleDelayedCheck();
        AttributionManager.startAttribution(new AnalyticsConfig());
    }
}
