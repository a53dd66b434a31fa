package com.ai.aigc_avatars;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ai.vip.PurchaseHub;
import com.ai.vip.VipManager;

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
        // VIP: billing client connected, VIP state changes relayed as the broadcast the Flutter
        // bridge forwards (vipStateChanged), and the licence check (its answer is not used here).
        VipManager.initialize(this);
        PurchaseHub.INSTANCE.registerObserver();
        PurchaseHub.INSTANCE.addListener(state -> LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("com.ai.vip.ACTION_VIP_STATE_CHANGED")));
        VipManager.verifyLicense(this, licensed -> kotlin.Unit.INSTANCE);
    }
}
