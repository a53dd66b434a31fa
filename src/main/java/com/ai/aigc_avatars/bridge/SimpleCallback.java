/*
 * Kotlin Function1 handed to showGuide; invoke unboxes the Boolean and answers the Flutter call
 * with true regardless of the isVip value.
 */
package com.ai.aigc_avatars.bridge;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SimpleCallback extends Lambda implements Function1 {
    final MethodChannel.Result reply;

    public final void onResult(boolean isVip) {
        this.reply.success(true);
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument throws NullPointerException while unboxing.
        onResult(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    SimpleCallback(MethodChannel.Result reply) {
        super(1);
        this.reply = reply;
    }
}
