package com.dalvario.qrcode.recognition_qrcode;

import android.app.Activity;
import android.content.Intent;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Channel "recognition_qrcode": "scan" {path} opens the scan screen on that image and answers
 * {"value", "code"} when the user takes the code found; closing the screen answers nothing.
 */
public class RecognitionQrcodePlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    static final int REQUEST_CODE = 0x5153;

    private final ScanResultListener resultListener = new ScanResultListener();
    private MethodChannel channel;
    private Activity activity;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), "recognition_qrcode");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"scan".equals(call.method)) {
            result.notImplemented();
            return;
        }
        if (activity == null) {
            result.error("-1", "no activity", null);
            return;
        }
        resultListener.callback = result;
        Intent intent = new Intent(activity, QrCodeActivity.class).putExtra("path", (String) call.argument("path"));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        activity = binding.getActivity();
        binding.addActivityResultListener(resultListener);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        activity = null;
    }
}
