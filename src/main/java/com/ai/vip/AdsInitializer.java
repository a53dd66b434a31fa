package com.ai.vip;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AdsInitializer {

    public static final AdsInitializer INSTANCE = new AdsInitializer();

    private AdsInitializer() {
        // no-op
    }

    public void init(final Context context,
                     final Function1<? super Boolean, Unit> then) {
        // prepare runs as soon as verifyLicense returns, whether or not `then` has been called yet.
        VipManager.INSTANCE.verifyLicense(context, then);
        PurchaseHub.INSTANCE.prepare();
    }

    /**
     * @return The shared VipNavigator instance.
     */
    public VipNavigator getNavigator() {
        return VipNavigator.INSTANCE;
    }
}
