/*
 * A web purchase page that registers restore and purchase callbacks with its base web activity in
 * onCreate. The caller's result callback lives in one static field: the launcher sets it before
 * starting the activity, and the success paths read it back. A successful purchase or restore
 * calls it with true, clears it and finishes. If the activity finishes with the callback still
 * set, onDestroy calls it with false. A loading dialog shows on create and while the page loads.
 */
package com.ai.vip;

import analytics.client.api.Analytics;
import sdk.core.billing.model.BillingError;
import app.core.support.callback.ProductsCallback;
import app.core.support.callback.PurchaseListener2;
import sdk.pay.core.web.BaseWebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.List;

import org.syvato.billing.model.Product;

public final class WebActivity extends BaseWebActivity {
    public static final WebLauncher launcher = new WebLauncher(null);
    /**
     * Because the field is static, a new launch overwrites the previous caller's callback without
     * calling it.
     */
    private static Function1<? super Boolean, Unit> resultCallback = null;
    private LoadingDialog loadingDialog;

    private final void showLoading() {
        if (!isDestroyed() && !isFinishing()) {
            if (this.loadingDialog == null) {
                // Mask bit 2 gives the 15 second timeout. The dialog is made once and reused for
                // later loads.
                this.loadingDialog = new LoadingDialog(this, 0, 2, null);
            }
            LoadingDialog loadingDialog2 = this.loadingDialog;
            if (loadingDialog2 != null) {
                loadingDialog2.show();
            }
        }
    }

    private final void hideLoading() {
        LoadingDialog loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    @Override
    public void onLoadingDone() {
        hideLoading();
    }

    @Override
    public void onLoadingStarted() {
        showLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        getWindow().setStatusBarColor(0);
        showLoading();
        setRestoreListener(new ProductsCallback() {
            @Override
            public void onSuccess(List<Product> list) {
                WebActivity activity = WebActivity.this;
                activity.runOnUiThread(() -> VipManager.INSTANCE.restorePurchases(list, new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean restored) {
                        Toast.makeText(activity, restored ? StringRes.restoreSuccessFully : StringRes.restoreFail, 0).show();
                        // Only a true result reports success and closes the page. A false result
                        // leaves the page open and the callback still pending.
                        if (restored) {
                            Function1<Boolean, Unit> callback = WebActivity.launcher.getCallback();
                            if (callback != null) {
                                callback.invoke(Boolean.TRUE);
                            }
                            // Clearing the callback before finish keeps onDestroy from also
                            // reporting false.
                            WebActivity.launcher.setResultCallback(null);
                            activity.finish();
                        }
                        return Unit.INSTANCE;
                    }
                }));
            }

            @Override
            public void onError(BillingError error) {
                WebActivity activity = WebActivity.this;
                activity.runOnUiThread(() -> {
                    // A restore error sets the shared vip state to 0 before the failure toast is
                    // shown.
                    VipNavigator.INSTANCE.getVipState().setState(0);
                    Toast.makeText(activity, StringRes.restoreFail, 0).show();
                });
            }
        });
        setPurchaseCallback(new PurchaseListener2() {
            @Override
            public void onSuccess(String s) {
                Function1<Boolean, Unit> callback = WebActivity.launcher.getCallback();
                if (callback != null) {
                    callback.invoke(Boolean.TRUE);
                }
                WebActivity.launcher.setResultCallback(null);
                // The vip state is refreshed and an event named from the returned string plus
                // "_success" is logged before the page closes.
                VipManager.INSTANCE.refreshVipState(WebActivity.this, null);
                VipAnalytics.INSTANCE.logEvent(WebActivity.this, s + "_success");
                WebActivity.this.finish();
            }

            // Purchase errors are ignored here, so the page stays open and the callback stays
            // pending.
            @Override
            public void onError(BillingError error) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        Function1<? super Boolean, Unit> cloudReceiver = resultCallback;
        // Only a finishing activity reports false. A destroy for a configuration change therefore
        // leaves the callback for the recreated instance.
        if (cloudReceiver != null && isFinishing()) {
            cloudReceiver.invoke(false);
            resultCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Reached through the static launcher field; its accessors read and write the activity's
     * static callback.
     */
    public static final class WebLauncher {
        private WebLauncher() {
        }

        public WebLauncher(DefaultConstructorMarker marker) {
            this();
        }

        public final void setResultCallback(Function1<? super Boolean, Unit> cb) {
            WebActivity.setResultCallback(cb);
        }

        public final Function1<Boolean, Unit> getCallback() {
            return WebActivity.getResultCallback();
        }

        /**
         * The callback is stored before the intent is sent, so it is in place when the new
         * activity's callbacks fire. The fallback page address comes from a remote string with a
         * built-in default, and autoPurchase is passed through as an extra.
         */
        public final void launch(Context context, boolean autoPurchase, Function1<? super Boolean, Unit> cb) {
            WebActivity.launcher.setResultCallback(cb);
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra(BaseWebActivity.EXTRA_FALLBACK_URL, Analytics.INSTANCE.getString("pHD6xAj", "https://vip-pay.example/android/index.html"));
            intent.putExtra(BaseWebActivity.EXTRA_UNIT_ID, "Subscription Page Redemption");
            intent.putExtra(BaseWebActivity.EXTRA_AUTO_PURCHASE, autoPurchase);
            context.startActivity(intent);
        }
    }

    public static final void setResultCallback(Function1 cloudReceiver) {
        resultCallback = cloudReceiver;
    }

    public static final Function1 getResultCallback() {
        return resultCallback;
    }
}
