/*
 * Kotlin Function1 handed to showBuyVipOrWeb: invoke unboxes the Boolean, logs it and answers the
 * pending Flutter call with true whatever the value.
 */
package com.ai.aigc_avatars.bridge;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PurchaseResultCallback extends Lambda implements Function1 {
    final MethodChannel.Result reply;

    public final void onResult(boolean result) {
        Log.i("app.MainActivity", "result: " + result);
        this.reply.success(true);
    }

    @Override
    public Object invoke(Object obj) {
        // A null or non-Boolean argument throws before any reply is sent.
        onResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    PurchaseResultCallback(MethodChannel.Result reply) {
        super(1);
        this.reply = reply;
    }
}
