package com.ai.aigc_avatars;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ai.vip.PurchaseHub;
import com.ai.vip.VipManager;

import com.ai.aigc_avatars.config.RemoteConfigInitializer;

import app.device.PrefsStore;
import app.account.AccountSdk;
import java.util.HashMap;

import ads.init.AdsInitializer;
import app.lifecycle.tracker.AppContext;
import com.ai.aigc_avatars.homekey.HomeKeyMonitor;
import com.telvivo.web.webprocess.WebViewPool;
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
        PrefsStore.initPreferences(this);
        RemoteConfigInitializer.instance.initialize(this);
        HomeKeyMonitor.INSTANCE.register(this);
        WebViewPool.Companion.getInstance().initPool(this, 2);
        AccountSdk.INSTANCE.init(this, null);
        AdsInitializer.getInstance().initialize(this, new HashMap<>(), null);
        // VIP: billing client connected, VIP state changes relayed as the broadcast the Flutter
        // bridge forwards (vipStateChanged), and the licence check (its answer is not used here).
        VipManager.initialize(this);
        PurchaseHub.INSTANCE.registerObserver();
        PurchaseHub.INSTANCE.addListener(state -> LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("com.ai.vip.ACTION_VIP_STATE_CHANGED")));
        com.ai.vip.AdsInitializer.INSTANCE.init(this, licensed -> kotlin.Unit.INSTANCE);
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
