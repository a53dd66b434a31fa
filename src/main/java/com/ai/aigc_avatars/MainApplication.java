package com.ai.aigc_avatars;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

import ads.init.AdsInitializer;
import analytics.sdk.core.AnalyticsOptions;
import analytics.sdk.core.ValueReader;
import app.account.AccountSdk;
import app.adapter.registry.MediationManager;
import app.device.PrefsStore;
import app.lifecycle.tracker.AppContext;
import app.push.core2.PushManager;
import app.push.core2.ScreenReceiverManager;
import app.referrer.AppContextHolder;
import com.ai.aigc_avatars.config.RemoteConfigInitializer;
import com.ai.aigc_avatars.homekey.HomeKeyMonitor;
import com.ai.aigc_avatars.wallpaper.PopupTrigger;
import com.ai.vip.PurchaseHub;
import com.ai.vip.VipManager;
import com.lantador.picture.drawai.R;
import com.telvivo.web.webprocess.WebViewPool;
import push.sdk.notify.NotifierSender;
import sdk.billing.core.BillingManager;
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
        // ads/loader/AdSdkInitializer's call (that file is not in the build): the mediation start
        MediationManager.getInstance().initialize(this, null, new java.util.ArrayList<>());
        // VIP: billing client connected, VIP state changes relayed as the broadcast the Flutter
        // bridge forwards (vipStateChanged), and the licence check (its answer is not used here).
        VipManager.initialize(this);
        PurchaseHub.INSTANCE.registerObserver();
        PurchaseHub.INSTANCE.addListener(state -> LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("com.ai.vip.ACTION_VIP_STATE_CHANGED")));
        com.ai.vip.AdsInitializer.INSTANCE.init(this, licensed -> kotlin.Unit.INSTANCE);
        // billing SDK: client created and connected, purchases restored, the server's product list
        // synced; its VIP state also goes to the VIP state PurchaseHub relays
        BillingManager billing = BillingManager.getInstance(this);
        billing.initializeWithDefaults(String.valueOf(AppContextHolder.isDebug()),
                app.net.http.request.BaseRequest.buildUserAgent(), AppContextHolder.getValue(), "", null);
        billing.addUpdateListener(settings -> {
            PurchaseHub.INSTANCE.getObservable().setAutoSubscribe(settings.isEnabled());
            PurchaseHub.INSTANCE.getObservable().setEndTime(settings.getTimestamp());
            PurchaseHub.INSTANCE.getObservable().setState(settings.getState());
        });
        try {
            ValueReader.initWithOptions(this, "");
        } catch (ClassCastException e) {
            // the app state monitor's version and first-run flags share one hidden (here empty)
            // prefs key, an int and a boolean: the SDK's start stops there
        }
        Reporter.start();
        ValueReader.registerOptions(new AnalyticsOptions());
        // push: config, token binding, screen-on rebind and the notifiers; the popup scheduler
        PushManager.init(getResources().getInteger(R.integer.push_app_id), getResources().getInteger(R.integer.push_channel_id),
                getResources().getInteger(R.integer.push_message_id), getString(R.string.push_url));
        ScreenReceiverManager.getInstance().register(this);
        PushManager.registerHandler(new NotifierSender());
        PopupTrigger.register(this);
    }
}
