package com.ai.aigc_avatars;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.plugins.account.AccountPlugin;
import com.dalvario.qrcode.recognition_qrcode.RecognitionQrcodePlugin;
import app.plugins.crop.CropPlugin;
import com.ai.aigc_avatars.cloud.AppInfoPlugin;
import com.ai.aigc_avatars.cloud.CloudPropPlugin;
import com.ai.aigc_avatars.cloud.ConfigPlugin;
import com.ai.aigc_avatars.cloud.plugin.StatisticsPlugin;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import upgrade.plugin.UpgradePlugin;
import wakelock.WakelockPlugin;

/**
 * The Flutter host: registers every plugin and channel handler of the native side, and takes
 * the launch extras and xapplink deep links that the notifications, popups and widget send.
 */
public class MainActivity extends FlutterActivity {
    private String launchLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunch(getIntent());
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
