/*
 * Forwards account and VIP broadcasts to Flutter. Each of four intent actions maps to a fixed
 * method name on the injected MethodChannel. The argument is the stored user or the current VIP
 * state serialised to JSON. Unlisted actions are ignored.
 */
package com.ai.aigc_avatars.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.account.LoginManager;
import app.account.UserInfo;

import com.ai.vip.VipNavigator;

import io.flutter.plugin.common.MethodChannel;

public final class AccountEventReceiver extends BroadcastReceiver {
    private final MethodChannel handler;

    public AccountEventReceiver(MethodChannel router) {
        this.handler = router;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent gives a null action, which skips the switch, so nothing is sent.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case "com.ai.account.ACTION_LOGIN_SUCCESS":
                    UserInfo user = LoginManager.INSTANCE.getStoredUser();
                    // When no user is stored, Flutter receives a null argument instead of JSON,
                    // and no error is raised.
                    handler.invokeMethod("loginSuccess", user != null ? user.toJson() : null);
                    break;
                case "com.ai.account.ACTION_UPDATE_USER_INFO":
                    UserInfo user2 = LoginManager.INSTANCE.getStoredUser();
                    handler.invokeMethod("getUserInfo", user2 != null ? user2.toJson() : null);
                    break;
                case "com.ai.vip.ACTION_VIP_STATE_CHANGED":
                    // Both VIP actions send the full state JSON from VipNavigator, read at the
                    // moment the broadcast arrives.
                    String status = VipNavigator.INSTANCE.getVipState().toJson();
                    handler.invokeMethod("vipStateChanged", status);
                    break;
                case "com.ai.vip.ACTION_VIP_PURCHASE_SUCCESS":
                    String info = VipNavigator.INSTANCE.getVipState().toJson();
                    handler.invokeMethod("purchaseSuccess", info);
                    break;
            }
        }
    }
}
