package com.ai.aigc_avatars;

import android.app.Application;

import java.util.HashMap;

import ads.init.AdsInitializer;
import app.lifecycle.tracker.AppContext;
import app.referrer.AppContextHolder;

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
        AdsInitializer.getInstance().initialize(this, new HashMap<>(), null);
    }
}
