package com.ai.aigc_avatars;

import android.app.Application;

import com.ai.aigc_avatars.config.RemoteConfigInitializer;

import app.device.PrefsStore;
import app.account.AccountSdk;
import app.lifecycle.tracker.AppContext;
import com.ai.aigc_avatars.homekey.HomeKeyMonitor;
import com.telvivo.web.webprocess.WebViewPool;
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
        PrefsStore.initPreferences(this);
        RemoteConfigInitializer.instance.initialize(this);
        HomeKeyMonitor.INSTANCE.register(this);
        WebViewPool.Companion.getInstance().initPool(this, 2);
        AccountSdk.INSTANCE.init(this, null);
    }
}
