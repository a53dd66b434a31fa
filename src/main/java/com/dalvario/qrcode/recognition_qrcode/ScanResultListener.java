/*
 * Receives activity results and forwards a scanned string to a pending Flutter method-channel
 * result. The callback field must be set before the result arrives, or nothing is reported.
 */
package com.dalvario.qrcode.recognition_qrcode;

import android.content.Intent;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

class ScanResultListener implements PluginRegistry.ActivityResultListener {
    public MethodChannel.Result callback;

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is sent only when the callback is set, data is non-null and resultCode is 1;
        // requestCode is not checked. In every other case the callback is not called.
        if (callback != null) {
            if (data != null) {
                if (resultCode == 1) {
                    String value = data.getStringExtra("value");
                    Map<String, String> results = new HashMap<>();
                    results.put("value", value);
                    // The code is always "0" on the one success path here.
                    results.put("code", "0");
                    callback.success(results);
                }
            }
        }
        // Returning false does not mark the result as handled, so other registered listeners still
        // receive it.
        return false;
    }
}
