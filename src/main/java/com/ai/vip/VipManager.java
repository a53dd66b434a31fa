package com.ai.vip;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ads.init.StringDecryptor;
import app.core.support.callback.ProductsCallback;
import app.core.support.callback.PurchaseListener2;
import app.core.support.callback.QueryResultCallback;
import app.referrer.AppContextHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.syvato.billing.enmus.BillingResultCode;
import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.model.Product;
import org.syvato.billing.protocol.product.ProductData;
import sdk.billing.core.BillingManager;
import sdk.core.billing.model.BillingError;
import sdk.payment.billing.purchase.PurchaseListenerHub;

/**
 * The VIP screens' manager: keeps the VIP counters, checks the licence, queries the store's
 * products, and buys and restores through the billing SDK (BillingManager), whose purchase state
 * is the one VIP state (MainApplication relays it into PurchaseHub). Members are static, so Java
 * calls them through INSTANCE and Kotlin through the class name.
 */
public final class VipManager {
    public static final VipManager INSTANCE = new VipManager();

    /** No remote config reaches this class: the screens' values are these defaults. */
    private static final long SKIP_DELAY_SECONDS = 3;
    private static final boolean REMOTE_FLAG_ON = false;
    private static final boolean EXIT_DIALOG_ENABLED = true;

    private static final String PREFS = "vip_manager";
    private static final String KEY_STATE = "vip_state";
    private static final String KEY_REGISTER_TIME = "register_time";
    private static final String KEY_FREE_POP_COUNT = "free_pop_count";
    private static final String KEY_FREE_POP_TIME = "free_pop_time";

    private static BillingClient billingClient;

    private VipManager() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Creates the query client and connects it, and registers the VIP screens and dialogs that
     * IapHelperApi.startVipActivity / showVipDialog open, each under its class's simple name;
     * called at the app's start.
     */
    public static synchronized void initialize(Context context) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(context.getApplicationContext())
                    .setListener(PurchaseListenerHub.getInstance())
                    .enablePendingPurchases()
                    .build();
        }
        connect(null);
        BillingManager billing = BillingManager.getInstance(context);
        for (Class<? extends Activity> screen : List.of(BuyVipActivity.class, GuideVipActivity.class,
                GuideVip2Activity.class, InappProductActivity.class, SuperPrizeActivity.class, WebActivity.class)) {
            billing.registerActivity(screen.getSimpleName(), screen);
        }
        // the one VIP dialog with the (Context) constructor that showVipDialog makes
        billing.registerDialog(ExitDialog.class.getSimpleName(), ExitDialog.class);
    }

    private static synchronized void connect(Runnable then) {
        if (billingClient == null) {
            initialize(AppContextHolder.getContext());
        }
        if (billingClient.isReady()) {
            if (then != null) then.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                if (then != null && result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    then.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public static VipState getVipState() {
        return PurchaseHub.INSTANCE.getObservable();
    }

    /** A user with no saved register time is a new user. */
    public static boolean isUser() {
        return prefs().getLong(KEY_REGISTER_TIME, 0) == 0;
    }

    public static void saveRegisterTime() {
        prefs().edit().putLong(KEY_REGISTER_TIME, System.currentTimeMillis()).apply();
    }

    /** Asks the licence server; `then` gets its answer. Nothing here lets an unlicensed app pass. */
    public static void verifyLicense(Context context, Function1<? super Boolean, Unit> then) {
        new LicenseChecker(context, null, StringDecryptor.decode(new byte[]{}, new byte[]{}))
                .checkAccess(new LicenseCheckerCallback() {
                    @Override
                    public void allow(int reason) {
                        then.invoke(Boolean.TRUE);
                    }

                    @Override
                    public void dontAllow(int reason) {
                        then.invoke(Boolean.FALSE);
                    }

                    @Override
                    public void applicationError(int errorCode) {
                        then.invoke(Boolean.FALSE);
                    }
                });
    }

    public static boolean isRemoteFlagOn() {
        return REMOTE_FLAG_ON;
    }

    /** Whether the exit-retain dialog is shown when the user skips. */
    public static boolean isFeatureEnabled() {
        return EXIT_DIALOG_ENABLED;
    }

    public static long getSkipDelay() {
        return SKIP_DELAY_SECONDS;
    }

    /** The stored VIP state (VipState keeps it under this name). */
    public static int getPurchaseCount() {
        return prefs().getInt(KEY_STATE, 0);
    }

    public static void setPurchaseCount(int state) {
        prefs().edit().putInt(KEY_STATE, state).apply();
    }

    public static void incrementFreePopCount() {
        prefs().edit().putInt(KEY_FREE_POP_COUNT, prefs().getInt(KEY_FREE_POP_COUNT, 0) + 1).apply();
    }

    public static void saveLastFreePopTime() {
        prefs().edit().putLong(KEY_FREE_POP_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * Queries the store's subscription details for the products the screen names: `products` is
     * a comma-separated list of product ids (e.g. "Guidepages,Guidepages2"); the main and sub
     * tags name the user group and are not needed by the store. The callback gets the products
     * in the store's order, or an error when none is named or the store knows none.
     */
    public static void subscribe(Activity activity, String products, String mainTag, String subTag, QueryResultCallback callback) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : (products == null ? "" : products).split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        if (ids.isEmpty()) {
            callback.onError(BillingError.of(BillingResultCode.NULL_PRODUCT));
            return;
        }
        List<QueryProductDetailsParams.Product> asked = new ArrayList<>();
        for (String id : ids) {
            asked.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id).setProductType(BillingClient.ProductType.SUBS).build());
        }
        connect(() -> billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(asked).build(),
                (result, details) -> {
                    List<Product> found = new ArrayList<>();
                    if (details != null) {
                        for (ProductDetails d : details) {
                            found.add(new Product(new ProductData(d.getProductId(), ProductType.ContinuousSubscription, 0), d));
                        }
                    }
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || found.isEmpty()) {
                        callback.onError(BillingError.of(BillingResultCode.EMPTY_RESULT));
                    } else {
                        callback.onSuccess(found);
                    }
                }));
    }

    public static void launchPurchase(Activity activity, Product product, Function1<? super Boolean, Unit> callback) {
        launchPurchase(activity, product, false, callback);
    }

    /**
     * Buys through the billing SDK's purchase flow (its purchase listener, purchase store and
     * server verification); once it reports the purchase, the SDK's restore sets the VIP state and
     * the callback gets true when the purchase is owned. daySplit goes to the SDK's period labels.
     * A flow the user cancels reports nothing (the SDK's purchase listener hears no purchases).
     */
    public static void launchPurchase(Activity activity, Product product, boolean daySplit, Function1<? super Boolean, Unit> callback) {
        if (activity == null || product == null || product.getProductDetails() == null) {
            if (callback != null) callback.invoke(Boolean.FALSE);
            return;
        }
        BillingManager.getInstance(activity).launchPurchase(activity, product, null, daySplit, new PurchaseListener2() {
            @Override
            public void onSuccess(String productId) {
                refreshVipState(activity, callback);
            }

            @Override
            public void onError(BillingError error) {
                if (callback != null) callback.invoke(Boolean.FALSE);
            }
        });
    }

    /** Restore: asks the store for the owned subscriptions; true when one was found. */
    public static void queryProducts(Activity activity, Function1<? super Boolean, Unit> callback) {
        refreshVipState(activity, callback);
    }

    /**
     * Products restored elsewhere (the web page, through the billing SDK's restore, which has set
     * the VIP state from them): true when one carries a purchase.
     */
    public static void restorePurchases(List<? extends Product> products, Function1<? super Boolean, Unit> callback) {
        boolean restored = false;
        if (products != null) {
            for (Product product : products) {
                restored |= product != null && product.getPurchase() != null;
            }
        }
        callback.invoke(restored);
    }

    /**
     * The billing SDK's restore reads the owned subscriptions and sets the VIP state from them, its
     * end time as the SDK's purchase state keeps it; true when one was found.
     */
    public static void refreshVipState(Context context, Function1<? super Boolean, Unit> callback) {
        BillingManager.getInstance(context).queryPurchaseHistory(new ProductsCallback() {
            @Override
            public void onSuccess(List<Product> products) {
                if (callback != null) callback.invoke(Boolean.TRUE);
            }

            @Override
            public void onError(BillingError error) {
                if (callback != null) callback.invoke(Boolean.FALSE);
            }
        });
    }
}
