/*
 * Singleton answering two checks: whether an Analytics integer is nonzero (default 1, so an absent
 * value means enabled) and whether VipNavigator reports the user as VIP.
 */
package com.ai.aigc_avatars.access;

import analytics.client.api.Analytics;

import com.ai.vip.VipNavigator;

public final class AccessGate {
    public static final AccessGate instance;

    static {
        AccessGate accessGate = new AccessGate();
        instance = accessGate;
    }

    private AccessGate() {
    }

    public final boolean isAccessEnabled() {
        return Analytics.INSTANCE.getInt("6cIxTh", 1) != 0;
    }

    public final boolean isVipUser() {
        return VipNavigator.INSTANCE.getVipState().isVip();
    }
}
