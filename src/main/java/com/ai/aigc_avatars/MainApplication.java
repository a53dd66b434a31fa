package com.ai.aigc_avatars;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

import ads.init.AdsInitializer;
import ads.loader.AdSdkInitializer;
import analytics.sdk.core.ValueReader;
import app.account.AccountSdk;
import app.config.remote.AdStorage;
import app.config.remote.DefaultDeviceInfo;
import app.device.PrefsStore;
import app.lifecycle.tracker.AppContext;
import app.push.core2.PushManager;
import app.referrer.AppContextHolder;
import app.sdk.core.config.service.remote.ConfigLoader;
import com.ai.aigc_avatars.bootstrap.AppBootstrap;
import com.ai.aigc_avatars.config.RemoteConfigInitializer;
import com.ai.aigc_avatars.homekey.HomeKeyMonitor;
import com.ai.aigc_avatars.notify.PushLinkSender;
import com.ai.aigc_avatars.wallpaper.PopupTrigger;
import com.ai.vip.PurchaseHub;
import com.lantador.picture.drawai.R;
import com.telvivo.web.webprocess.WebViewPool;
import push.sdk.notify.NotifierSender;
import push.sdk.notify.PushTypeFilter;
import billing.core.state.BillingState;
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
        AppBootstrap.INSTANCE.setupWebViewDataDir(this);
        RemoteConfigInitializer.instance.initialize(this);
        HomeKeyMonitor.INSTANCE.register(this);
        WebViewPool.Companion.getInstance().initPool(this, 2);
        AccountSdk.INSTANCE.init(this, null);
        AdsInitializer.getInstance().initialize(this, new HashMap<>(), null);
        // the mediation config's backend: the device facts its requests carry and the loader
        // SyncCache asks for the page configs
        new DefaultDeviceInfo();
        AdStorage.setService(ConfigLoader.getInstance());
        // the ad SDK's start: device facts to the mediation, then MediationManager.initialize
        AdSdkInitializer.getInstance().initialize(this, null);
        // the ad start: its adapters into the mediation registry, the Ad Manager SDK's first-run start
        app.ads.loader.AppStartup.start(this);
        // VIP (AppBootstrap.init): billing client connected, purchase observer, VIP state refresh
        // and, 2 s later, the licence check; VIP state changes relayed as the broadcast the
        // Flutter bridge forwards (vipStateChanged).
        AppBootstrap.INSTANCE.init(this);
        PurchaseHub.INSTANCE.addListener(state -> LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("com.ai.vip.ACTION_VIP_STATE_CHANGED")));
        // billing SDK: client created and connected, purchases restored, the server's product list
        // synced; its VIP state also goes to the VIP state PurchaseHub relays
        BillingManager billing = BillingManager.getInstance(this);
        billing.initializeWithDefaults(String.valueOf(AppContextHolder.isDebug()),
                app.net.http.request.BaseRequest.buildUserAgent(), AppContextHolder.getValue(), "", null);
        billing.addUpdateListener(settings -> {
            PurchaseHub.INSTANCE.getObservable().setAutoSubscribe(settings.isEnabled());
            PurchaseHub.INSTANCE.getObservable().setEndTime(settings.getTimestamp());
            PurchaseHub.INSTANCE.getObservable().setState(settings.getState());
            BillingState.INSTANCE.setPurchased(settings.isActive());
        });
        try {
            ValueReader.initWithOptions(this, "");
        } catch (ClassCastException e) {
            // the app state monitor's version and first-run flags share one hidden (here empty)
            // prefs key, an int and a boolean: the SDK's start stops there
        }
        Reporter.start();
        AppBootstrap.INSTANCE.initSdk(this);
        // push: config, token binding, screen-on rebind and the notifiers; the popup scheduler
        PushManager.init(getResources().getInteger(R.integer.push_app_id), getResources().getInteger(R.integer.push_channel_id),
                getResources().getInteger(R.integer.push_message_id), getString(R.string.push_url));
        PushManager.registerHandler(new NotifierSender());
        // a tapped push's link: xapplink: links open MainActivity, web links the browser
        PushTypeFilter.setSender(new PushLinkSender(this));
        PopupTrigger.register(this);
        // ads: the loader configuration and the ad slots' request parameters
        com.ai.aigc_avatars.ads.AdConfig.instance.init(this);
        com.ai.aigc_avatars.ads.AdConfig.instance.buildParams();
    }
}
