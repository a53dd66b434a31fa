/*
 * Dispatches Flutter method calls by name to login, session refresh and VIP purchase flows, and
 * answers each one through MethodChannel.Result. Login outcomes are reduced to a boolean by one
 * shared LoginCallback adapter. The purchase flows pass the Result to SimpleCallback or
 * PurchaseResultCallback, which answer later. The activity is held weakly, and the application
 * context is the fallback.
 */
package com.ai.aigc_avatars.bridge;

import android.app.Activity;
import android.content.Context;

import app.account.LoginCallback;
import app.account.LoginManager;
import app.referrer.AppContextHolder;

import com.ai.vip.VipManager;
import com.ai.vip.VipNavigator;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class NativeBridge {
    public static final NativeBridge instance = new NativeBridge();

    private NativeBridge() {
    }

    public final void register(MethodChannel router) {
    }

    public static final class BridgeHandler implements MethodChannel.MethodCallHandler {
        /**
         * Weak, so a pending call does not keep a finished activity alive; get() may return null
         * at any time.
         */
        private final WeakReference<Activity> activityRef;

        public BridgeHandler(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Maps login outcomes onto the reply: true from onSuccess, false from onError. onStart and
         * onFinish send nothing, so only those two calls answer.
         */
        private static LoginCallback loginReply(MethodChannel.Result reply) {
            return new LoginCallback() {
                @Override
                public void onError(Integer code, String errorMessage) {
                    reply.success(false);
                }

                @Override
                public void onSuccess(String token) {
                    reply.success(true);
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onStart() {
                }
            };
        }

        @Override
        public void onMethodCall(MethodCall message, MethodChannel.Result reply) {
            Activity activity = (Activity) activityRef.get();
            // Once the activity has been collected, the flows run with the application context
            // instead.
            Context context = activity == null ? AppContextHolder.getContext() : activity;
            Object data = message.arguments;
            // Arguments are optional. A non-map argument is treated as no map, which leaves
            // sourceTag null.
            Map map = null;
            if (data instanceof Map) {
                map = (Map) data;
            }
            Object fromSource = map != null ? map.get("fromSource") : null;
            // Only a String fromSource is passed on; any other type becomes null.
            String sourceTag = fromSource instanceof String ? (String) fromSource : null;

            String action = message.method;
            if (action != null) {
                switch (action) {
                    case "toLogin":
                        LoginManager.INSTANCE.login(context, loginReply(reply));
                        break;
                    case "startBuyVipPage":
                        // The branch depends on VipManager.isUser(). One path shows the guide
                        // page, the other the buy-or-web page, and both answer false at once when
                        // getState() returns 1.
                        if (VipManager.INSTANCE.isUser()) {
                            if (VipNavigator.INSTANCE.getVipState().getState() == 1) {
                                reply.success(false);
                                return;
                            }
                            // Runs before showGuide, so the time is saved even if the guide then
                            // fails to open.
                            VipManager.INSTANCE.saveRegisterTime();
                            boolean opened = VipNavigator.INSTANCE.showGuide(context, sourceTag, "guide", null, new SimpleCallback(reply));
                            // When showGuide returns false, the call is answered false here;
                            // otherwise SimpleCallback answers it.
                            if (!opened) {
                                reply.success(false);
                            }
                            break;
                        } else {
                            if (VipNavigator.INSTANCE.getVipState().getState() == 1) {
                                reply.success(false);
                                return;
                            }
                            // The return value is not checked here; the reply comes from
                            // PurchaseResultCallback.
                            VipNavigator.INSTANCE.showBuyVipOrWeb(context, sourceTag, "inapp", new PurchaseResultCallback(reply));
                            break;
                        }
                    case "reLogin":
                        LoginManager.INSTANCE.refreshSession(context, loginReply(reply));
                        break;
                    // Answers true straight away without calling any account API.
                    case "withdrawAccountd":
                        reply.success(true);
                        break;
                    case "startRefund":
                        // The reply of true is sent right after warmUp and does not depend on its
                        // outcome.
                        VipNavigator.INSTANCE.warmUp(context);
                        reply.success(true);
                        break;
                }
            }
        }
    }
}
