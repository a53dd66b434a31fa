package com.ai.aigc_avatars;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.plugins.account.AccountPlugin;
import app.plugins.crop.CropPlugin;
import bridge.iap.flutter.helper.IapPluginHandler;
import com.ai.aigc_avatars.bridge.AccountEventReceiver;
import com.ai.aigc_avatars.bridge.NativeBridge;
import com.ai.aigc_avatars.cloud.AppInfoPlugin;
import com.ai.aigc_avatars.cloud.CloudPropPlugin;
import com.ai.aigc_avatars.cloud.ConfigPlugin;
import com.ai.aigc_avatars.cloud.plugin.StatisticsPlugin;
import com.ai.aigc_avatars.service.ImageService;
import com.dalvario.qrcode.recognition_qrcode.RecognitionQrcodePlugin;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;
import upgrade.plugin.UpgradePlugin;
import wakelock.WakelockPlugin;

/**
 * The Flutter host: registers every plugin and channel handler of the native side, and takes
 * the launch extras and xapplink deep links that the notifications, popups and widget send.
 */
public class MainActivity extends FlutterActivity {
    /** The native bridge's channel; its name is not given in the code. */
    static final String NATIVE_BRIDGE_CHANNEL = "com.ai/native_bridge";
    private String launchLink;
    private AccountEventReceiver accountEventReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunch(getIntent());
        if (!ImageService.Companion.isRunning()) {
            ContextCompat.startForegroundService(this, new Intent(this, ImageService.class));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleLaunch(intent);
    }

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new AccountPlugin());
        flutterEngine.getPlugins().add(new RecognitionQrcodePlugin());
        flutterEngine.getPlugins().add(new CropPlugin());
        flutterEngine.getPlugins().add(new UpgradePlugin());
        flutterEngine.getPlugins().add(new WakelockPlugin());
        flutterEngine.getPlugins().add(new AppInfoPlugin());
        flutterEngine.getPlugins().add(ConfigPlugin.Companion.getInstance());
        flutterEngine.getPlugins().add(new CloudPropPlugin());
        flutterEngine.getPlugins().add(new StatisticsPlugin());
        flutterEngine.getPlugins().add(new IapPluginHandler());
        flutterEngine.getPlugins().add(new app.ads.bridge.AdsPlugin());
        MethodChannel bridge = new MethodChannel(flutterEngine.getDartExecutor(), NATIVE_BRIDGE_CHANNEL);
        bridge.setMethodCallHandler(new NativeBridge.BridgeHandler(this));
        accountEventReceiver = new AccountEventReceiver(bridge);
        IntentFilter filter = new IntentFilter("com.ai.account.ACTION_LOGIN_SUCCESS");
        filter.addAction("com.ai.account.ACTION_UPDATE_USER_INFO");
        filter.addAction("com.ai.vip.ACTION_VIP_STATE_CHANGED");
        filter.addAction("com.ai.vip.ACTION_VIP_PURCHASE_SUCCESS");
        LocalBroadcastManager.getInstance(this).registerReceiver(accountEventReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        if (accountEventReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(accountEventReceiver);
        }
        super.onDestroy();
    }

    /** The link or tag the app was opened with: a deep link, a push or popup tag, or the widget. */
    private void handleLaunch(Intent intent) {
        if (intent == null) return;
        String link = null;
        Uri data = intent.getData();
        if (data != null && "xapplink".equals(data.getScheme())) {
            link = data.toString();
        } else if (intent.hasExtra("NotificationPushTag")) {
            link = intent.getStringExtra("NotificationPushTag");
        } else if (intent.hasExtra("NotificationPopTag")) {
            link = intent.getStringExtra("NotificationPopTag");
        } else if (intent.getBooleanExtra("notify_source", false)) {
            link = "notify_source";
        }
        if (link != null) {
            launchLink = link;
            // Tells the Dart side which notification, popup or link opened the app.
            ConfigPlugin.Companion.getInstance().scheduleClickEvent(link, false);
        }
    }

    public String getLaunchLink() {
        return launchLink;
    }
}
