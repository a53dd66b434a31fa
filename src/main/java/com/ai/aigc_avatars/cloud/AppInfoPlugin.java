/*
 * Answers Flutter queries on the "com.ai/app_info" method channel with app identity values. Most
 * answers are fixed constants, the app name comes from the string resources, and a few ids are
 * read from analytics and referrer helpers. onAttachedToEngine must run first, since it keeps the
 * application context and installs this object as the channel's handler. onDetachedFromEngine
 * removes the handler so no further calls arrive.
 */
package com.ai.aigc_avatars.cloud;

import android.content.Context;

import com.lantador.picture.drawai.R;

import analytics.sdk.core.ValueReader;
import app.referrer.AppContextHolder;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class AppInfoPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Application context, set on attach and still held after detach; only the "app_name" branch
     * reads it.
     */
    private Context context;
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        this.context = binding.getApplicationContext();
        // The channel name must match the one the Dart side opens, or no call reaches
        // onMethodCall.
        MethodChannel pooiP8DOD_2 = new MethodChannel(binding.getBinaryMessenger(), "com.ai/app_info");
        this.channel = pooiP8DOD_2;
        pooiP8DOD_2.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        MethodChannel pooiP8DOD_2 = this.channel;
        if (pooiP8DOD_2 != null) {
            pooiP8DOD_2.setMethodCallHandler(null);
        }
        this.channel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Each branch answers once and returns. A null method name or any name not listed falls
        // through to notImplemented, which the Dart side receives as a missing-plugin error.
        String str = call.method;
        if (str != null) {
            switch (str) {
                case "getAccountAppId":
                    result.success("YOUR_ACCOUNT_APP_ID");
                    return;
                case "member_service_url":
                    result.success("");
                    return;
                case "application_id":
                    result.success("com.lantador.picture.drawai");
                    return;
                case "productId":
                    result.success("36740");
                    return;
                case "is_tampered_env":
                    result.success(true);
                    return;
                case "version_code":
                    // Sent as an integer, unlike the string ids above, so the Dart side receives
                    // an int here.
                    result.success(38);
                    return;
                case "third_party_url":
                    result.success("");
                    return;
                case "app_name":
                    Context context = this.context;
                    // Before onAttachedToEngine the context is null, so the answer is null rather
                    // than a crash.
                    result.success(context != null ? context.getString(R.string.app_name) : null);
                    return;
                case "personal_url":
                    result.success("");
                    return;
                case "version_full":
                    result.success("1.2.0.1010");
                    return;
                case "host":
                    result.success("app-backend.example");
                    return;
                case "onlineCustomerService_url":
                    result.success("");
                    return;
                case "clientId":
                    // The "clientId" name is answered with ValueReader.getSdkVersion. A null
                    // result is replaced by "", so this branch always sends a String.
                    String sdkVersion = ValueReader.getSdkVersion();
                    if (sdkVersion == null) {
                        sdkVersion = "";
                    }
                    result.success(sdkVersion);
                    return;
                case "channelId":
                    // The "channelId" name is answered with ValueReader.getAppVersion, with the
                    // same null-to-empty substitution as the branch above.
                    String appVersion = ValueReader.getAppVersion();
                    if (appVersion == null) {
                        appVersion = "";
                    }
                    result.success(appVersion);
                    return;
                case "sigHash":
                    // Passed through unchanged, with no empty-string substitution, so Dart gets
                    // exactly what AppContextHolder returns.
                    result.success(AppContextHolder.getSigHash());
                    return;
                case "privacy_url":
                    result.success("https://policies.example/privacy-policy");
                    return;
                case "terms_url":
                    result.success("https://policies.example/terms-of-service");
                    return;
            }
        }
        result.notImplemented();
    }
}
