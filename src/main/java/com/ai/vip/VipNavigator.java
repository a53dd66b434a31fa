/*
 * A singleton entry point for vip screens. It hands listener registration and state access to
 * PurchaseHub, and it picks which purchase or guide screen to start from remote integer settings
 * read through Analytics. Each show method passes the caller's from, location and callback on to
 * the started screen; when a method starts nothing, the callback is never called. The $default
 * helpers set trailing arguments to null when their mask bits are set, then delegate.
 */
package com.ai.vip;

import analytics.client.api.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;

public final class VipNavigator {
    public static final VipNavigator INSTANCE = new VipNavigator();

    private VipNavigator() {
    }

    public final VipState getVipState() {
        return PurchaseHub.INSTANCE.getObservable();
    }

    public final void prepare() {
        PurchaseHub.INSTANCE.prepare();
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public final void warmUp(Context context) {
    }

    public final void addListener(ResultCallback listener) {
        PurchaseHub.INSTANCE.addListener(listener);
    }

    public final void removeListener(ResultCallback listener) {
        PurchaseHub.INSTANCE.removeListener(listener);
    }

    public final void showSuperPrize(Context context, String from, String location, Function1<? super Boolean, Unit> callback) {
        // Nothing starts for users who are already vip or when the remote flag is off.
        if (!getVipState().isVip() && VipManager.INSTANCE.isRemoteFlagOn()) {
            SuperPrizeActivity.Companion.start(context, from, location, callback);
        }
    }

    // Returns false when no guide type is configured (-1).
    public final boolean showGuide(Context context, String from, String location, String viewFrom, Function1<? super Boolean, Unit> callback) {
        int guideType = Analytics.INSTANCE.getInt("9i72TS", -1);
        if (guideType != -1) {
            // Value 0 starts the first guide screen and 1 starts the second. Any other configured
            // value starts nothing yet still returns true.
            if (guideType != 0) {
                if (guideType == 1) {
                    GuideVip2Activity.Companion.launch(context, from, location, viewFrom, callback);
                }
            } else {
                GuideVipActivity.Companion.start(context, from, location, viewFrom, callback);
            }
            return true;
        }
        return false;
    }

    public final void showBuyVipOrWeb(Context context, String from, String location, Function1<? super Boolean, Unit> callback) {
        // A missing setting reads as 0, which opens the native purchase screen; any other value
        // opens the web page with auto purchase off.
        if (Analytics.INSTANCE.getInt("8aN8KDz", 0) == 0) {
            BuyVipActivity.Companion.start(context, from, location, callback);
        } else {
            WebActivity.launcher.launch(context, false, callback);
        }
    }

    public final void openInAppProduct(Context context) {
        InappProductActivity.Companion.start(context);
    }

    public static void showSuperPrize$default(VipNavigator vipNavigator, Context context, String str, String str2, Function1 cloudReceiver, int i, Object obj) {
        if ((i & 4) != 0) {
            str2 = null;
        }
        if ((i & 8) != 0) {
            cloudReceiver = null;
        }
        vipNavigator.showSuperPrize(context, str, str2, cloudReceiver);
    }

    public static boolean showGuide$default(VipNavigator vipNavigator, Context context, String str, String str2, String str3, Function1 cloudReceiver, int i, Object obj) {
        // Bit 4 clears location, bit 8 clears viewFrom and bit 16 clears the callback.
        if ((i & 4) != 0) {
            str2 = null;
        }
        if ((i & 8) != 0) {
            str3 = null;
        }
        if ((i & 16) != 0) {
            cloudReceiver = null;
        }
        return vipNavigator.showGuide(context, str, str2, str3, cloudReceiver);
    }

    public static void showBuyVipOrWeb$default(VipNavigator vipNavigator, Context context, String str, String str2, Function1 cloudReceiver, int i, Object obj) {
        if ((i & 4) != 0) {
            str2 = null;
        }
        if ((i & 8) != 0) {
            cloudReceiver = null;
        }
        vipNavigator.showBuyVipOrWeb(context, str, str2, cloudReceiver);
    }
}
