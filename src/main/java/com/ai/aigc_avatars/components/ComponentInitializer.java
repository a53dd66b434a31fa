package com.ai.aigc_avatars.components;

import android.app.Application;

import com.ai.vip.PurchaseHub;
import com.ai.vip.VipManager;

/** The VIP components the start sets up: the billing client and the purchase observer. */
public final class ComponentInitializer {
    private ComponentInitializer() {
    }

    public static void initialize(Application application) {
        VipManager.initialize(application);
        PurchaseHub.INSTANCE.registerObserver();
    }
}
