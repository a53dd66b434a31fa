package com.ai.aigc_avatars;

import android.app.Application;

import app.lifecycle.tracker.AppContext;
import app.referrer.AppContextHolder;
import analytics.sdk.core.AnalyticsOptions;
import analytics.sdk.core.ValueReader;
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
            ValueReader.initWithOptions(this, "");
        } catch (ClassCastException e) {
            // the app state monitor's version and first-run flags share one hidden (here empty)
            // prefs key, an int and a boolean: the SDK's start stops there
        }
        Reporter.start();
        ValueReader.registerOptions(new AnalyticsOptions());
    }
}
