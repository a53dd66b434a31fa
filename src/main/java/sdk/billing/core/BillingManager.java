/*
 * Acts as the singleton front of the billing SDK: it owns the Play BillingClient, connects it, and
 * routes product queries, purchase launches, purchase restores, promo-code checks and consume
 * requests to helper classes, re-posting many results onto the main thread. Product lists go
 * through refreshProducts, which serves a per-tag-pair cache from ProductCache or PurchaseStore
 * until SyncConfig's TTL passes, then loads the list from ProductListLoader and fetches store
 * details through queryProductsAndPurchases. Subscription status lives in an observable
 * BehaviorSettings that is written back to storage and broadcast to SettingsListeners each time it
 * notifies. initializeInternal has to run first: it fills ConfigState and, when asked, builds the
 * client whose successful setup triggers restores and the onReady callback.
 */
package sdk.billing.core;

import sdk.commerce.billing.analytics.EventTracker;
import sdk.commerce.billing.analytics.event.PurchaseEvent;
import sdk.commerce.billing.analytics.event.LoginEvent;
import sdk.commerce.billing.analytics.event.ProductQueryEvent;
import sdk.commerce.billing.analytics.event.SubscriptionEvent;
import sdk.commerce.billing.analytics.period.PeriodLabelSource;
import sdk.commerce.billing.analytics.period.PeriodLabels;
import sdk.commerce.billing.analytics.period.PeriodPairFactory;
import sdk.commerce.billing.analytics.report.PurchaseRepository;
import sdk.commerce.billing.analytics.report.ResultDispatcher;
import sdk.core.billing.support.BasePurchaseHelper;
import app.core.support.callback.BooleanCallback;
import app.core.support.callback.ExecutorQueryResultCallback;
import sdk.billing.core.callback.ConnectionCallback;
import app.core.support.callback.FinishCallback;
import app.core.support.callback.ProductsCallback;
import app.core.support.callback.PurchaseListener2;
import app.core.support.callback.QueryResultCallback;
import sdk.client.core.config.ConfigState;
import sdk.client.core.config.SyncConfig;
import sdk.core.billing.model.BillingError;
import sdk.core.billing.concurrent.ThreadPool;
import sdk.payment.billing.purchase.PurchaseListenerHub;
import app.billing.core.purchase.DelayedTasks;
import app.billing.core.purchase.PurchaseHandler;
import sdk.payment.billing.product.ProductDetailsFetcher;
import sdk.payment.billing.product.PurchaseProcessor;
import sdk.payment.billing.product.PurchaseQueryCallback;
import sdk.payment.billing.product.PurchaseRestoreCallback;
import sdk.payment.billing.product.QueryRunnable;
import sdk.payment.billing.product.RetryQueryCallback;
import sdk.payment.billing.product.FallbackQueryCallback;
import app.billing.core.purchase.FinishCounterTask;
import sdk.billing.core.request.ProductFetcher;
import sdk.billing.core.request.ProductListLoader;
import sdk.billing.core.request.RequestApi;
import sdk.client.core.request.ResultCallback;
import sdk.commerce.billing.data.response.progress.ProgressCounter;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.ProductCache;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.PurchaseStore;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.PurchaseSaveTask;
import sdk.core.billing.lifecycle.ActivityTracker;
import sdk.billing.core.util.BillingHolder;
import app.core.support.i18n.LocalizedText;
import app.core.support.i18n.MainThread;
import app.core.support.i18n.ProductJson;
import app.core.support.i18n.ProductMapper;
import app.core.support.i18n.ToastRunnable;
import sdk.billing.core.util.ProductSyncer;
import sdk.common.GateKeeper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.Purchase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.syvato.billing.enmus.BillingResultCode;
import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.enmus.SubsPeriod;
import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductSubsDetail;
import org.syvato.billing.model.PurchaseData;
import org.syvato.billing.protocol.product.ProductData;
import org.syvato.billing.protocol.product.ProductPeriodNode;

/**
 * Public entry point of the billing SDK.
 * Obtain the instance via BillingManager.getInstance(context).
 */
public class BillingManager extends BasePurchaseHelper {

    /**
     * Lazily created by getInstance with double-checked locking; volatile so a thread that reads a
     * non-null reference also sees a fully constructed manager.
     */
    private static volatile BillingManager instance;

    /**
     * Built by connectBillingClient and replaced on each of its calls; null until the first
     * connect. Several paths copy it to a local before testing readiness.
     */
    private BillingClient billingClient;
    /**
     * Copied from restoreFlag in initializeInternal; when true, a successful setup runs
     * queryPurchases and afterwards reports the cached purchases through callback.onInventory.
     */
    private volatile boolean restoreOnConnect;
    /**
     * Marks that restorePurchases has been started for the current connection, so restoreIfNeeded
     * does not start it again; initializeInternal clears it before reconnecting, and
     * onSetupFinished sets it when it restores.
     */
    private volatile boolean inventoryLoaded = false;

    /**
     * The one host callback for setup success, setup errors and restored inventory; setCallback
     * replaces it rather than adding a second one.
     */
    private BillingCallback callback;
    /**
     * SettingsListeners told of subscriptionState changes; the constructor's observer walks this
     * list inside a main-looper post.
     */
    private final List<SettingsListener> updateListeners = new ArrayList<>();
    /**
     * Receivers of ProgressCounter lists from consume and submit requests; notifyInventoryUpdated
     * walks it on the main thread.
     */
    private final List<ProductListCallback> inventoryListeners = new ArrayList<>();
    /**
     * Route key to Activity class, filled by registerActivity and read by getActivity; registering
     * the same route again replaces the earlier class, and dialogClasses below works the same way
     * for Dialog classes.
     */
    private final Map<String, Class<? extends Activity>> activityClasses = new HashMap<>();
    private final Map<String, Class<? extends Dialog>> dialogClasses = new HashMap<>();

    /**
     * Observable subscription status, rebuilt from the stored string in the constructor and saved
     * back by its observer on each notification.
     */
    final BehaviorSettings subscriptionState;

    static {
        // These decode calls run once when the class loads and their results are discarded.
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Host-facing events: onReady follows a successful setup, onError an unsuccessful setup, and
     * onInventory carries the purchases found by the restore that connectBillingClient runs when
     * restoreOnConnect is set.
     */
    public interface BillingCallback {
        void onError(BillingError error);
        void onReady();
        void onInventory(List<Purchase> data);
    }

    /**
     * Private so getInstance is the only way to build one; it registers ActivityTracker, rebuilds
     * subscriptionState from storage and hooks the observer that saves and broadcasts later
     * changes.
     */
    private BillingManager(Context context) {
        super(context.getApplicationContext());
        ActivityTracker.register();

        // getString is called with two decoded arguments to read the persisted state, and
        // BehaviorSettings is built from the returned string.
        subscriptionState = new BehaviorSettings(
                getString(
                        ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                        ByteArrayHelper.decode(new byte[]{}, new byte[]{})
                )
        );
        // Each notification first writes toJson back under a decoded key, then hands listener
        // dispatch to the main looper, so SettingsListeners run on the main thread even when the
        // change happened on a worker thread.
        subscriptionState.addObserver(new Observer() {
            @Override
            public void update(Observable o, Object s) {
                putString(
                        ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                        subscriptionState.toJson()
                );
                // notify listeners on the main thread
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (SettingsListener listener : updateListeners) {
                            listener.onSettingsChanged(subscriptionState);
                        }
                    }
                });
            }
        });
    }

    /**
     * The unsynchronized read keeps the common path lock-free; the second check inside the lock
     * stops two racing threads from each building a manager. Only the first caller's context is
     * used, and later contexts are ignored.
     */
    public static BillingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Passing null silences onReady, onError and onInventory, since every call site in this class
     * checks callback for null before using it.
     */
    public void setCallback(BillingCallback callback) {
        this.callback = callback;
    }

    /**
     * Duplicates by equals are skipped, so a listener added twice is still called once per
     * inventory update.
     */
    public void addInventoryListener(ProductListCallback listener) {
        if (!inventoryListeners.contains(listener)) {
            inventoryListeners.add(listener);
        }
    }

    public void removeInventoryListener(ProductListCallback listener) {
        inventoryListeners.remove(listener);
    }

    /**
     * Same duplicate rule as addInventoryListener; there is no matching remove method for these
     * listeners.
     */
    public void addUpdateListener(SettingsListener listener) {
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }
    }

    /**
     * Returns the class registered for the key, or null when no class was registered for it.
     */
    public Class<? extends Activity> getActivity(String defaultAct) {
        if (activityClasses.containsKey(defaultAct)) {
            return activityClasses.get(defaultAct);
        }
        return null;
    }

    /**
     * Returns the class registered for the key, or null when no class was registered for it.
     */
    public Class<? extends Dialog> getDialogClass(String defaultAct) {
        if (dialogClasses.containsKey(defaultAct)) {
            return dialogClasses.get(defaultAct);
        }
        return null;
    }

    /** The activity that getActivity answers for the route. */
    public void registerActivity(String route, Class<? extends Activity> activity) {
        activityClasses.put(route, activity);
    }

    /** The dialog that getDialogClass answers for the route. */
    public void registerDialog(String route, Class<? extends Dialog> dialog) {
        dialogClasses.put(route, dialog);
    }

    /**
     * Delegates with connectNow and restoreFlag both true, so the client is built and a restore
     * follows setup; the tags are kept in ConfigState and later refreshed one by one in
     * restorePurchases.
     */
    public void initialize(
            String testMode, String userAgent, String sessionId, String apiKey, PeriodLabelSource interceptor, String... tags) {
        initializeInternal(testMode, userAgent, sessionId, apiKey, true, true, interceptor, tags);
    }

    /**
     * Same as initialize but with no tags, so Arrays.asList gives an empty tag list and
     * restorePurchases refreshes no extra tag pairs.
     */
    public void initializeWithDefaults(String testMode, String userAgent, String sessionId, String apiKey, PeriodLabelSource interceptor) {
        initializeInternal(testMode, userAgent, sessionId, apiKey, true, true, interceptor);
    }

    /**
     * When client is null a new one is built with pending purchases enabled and
     * PurchaseListenerHub as listener, the same setup connectBillingClient uses; that new client
     * stays local to this call. A client that is already ready makes the method return without
     * calling callback at all, so callers in this class only reach it after finding the client
     * null or not ready.
     */
    public void ensureBillingConnected(BillingClient client, ConnectionCallback callback) {
        if (client == null) {
            BillingClient.Builder builder = BillingClient.newBuilder(this.getContext());
            builder.enablePendingPurchases();
            builder.setListener(PurchaseListenerHub.getInstance());
            client = builder.build();
        }
        if (client.isReady()) return;
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // This can fire after setup has already succeeded, so a callback may receive
                // onError after onSuccess.
                if (callback != null) {
                    callback.onError(new BillingError(
                            BillingResultCode.NOT_CONNECTED)
                    );
                }
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Response code 0 is BillingClient's OK; any other code is reported as
                // NOT_CONNECTED rather than passed through.
                if (billingResult.getResponseCode() == 0) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new BillingError(
                                BillingResultCode.NOT_CONNECTED)
                        );
                    }
                }
            }
        });
    }

    /**
     * Probes subscription support by asking for details of one SUBS product whose id is decoded
     * inline; support means an OK response with a non-empty list. The flag is stored in
     * ConfigState before the callback runs, and callback may be null, as connectBillingClient
     * passes it.
     */
    public void checkSubscriptionSupport(BooleanCallback callback) {
        BillingClient client = billingClient;
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        paramsBuilder.setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(ByteArrayHelper.decode(new byte[]{}, new byte[]{})).setProductType(BillingClient.ProductType.SUBS).build()));
        client.queryProductDetailsAsync(
                paramsBuilder.build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> list) {
                        boolean subsSupported = billingResult.getResponseCode() == 0 && list != null && !list.isEmpty();
                        ConfigState.setSubscriptionSupported(subsSupported);
                        if (callback != null) {
                            callback.onResult(subsSupported);
                        }
                    }
                }
        );
    }

    /**
     * Stores config in ConfigState, starts ProductSyncer.sync on the thread pool and, when
     * connectNow is true, clears inventoryLoaded and builds a fresh client. testMode goes through
     * Boolean.valueOf, so only the text true in any letter case enables it; null or any other text
     * gives false.
     */
    public void initializeInternal(
            String testMode, String userAgent, String sessionId, String apiKey, boolean connectNow, boolean restoreFlag, PeriodLabelSource interceptor, String... tags) {
        ConfigState.setEnabled(Boolean.valueOf(testMode));
        ConfigState.setUserAgent(userAgent);
        ConfigState.setSessionId(sessionId);
        ConfigState.setListener(interceptor);
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                ProductSyncer.getInstance().sync();
            }
        });
        ConfigState.setApiKey(apiKey);
        ConfigState.setTags(Arrays.asList(tags));
        // Has to be set before connectBillingClient, because the setup listener reads it when
        // setup finishes.
        restoreOnConnect = restoreFlag;
        if (connectNow) {
            // Cleared so onSetupFinished or restoreIfNeeded can restore again for the new
            // connection.
            inventoryLoaded = false;
            connectBillingClient();
        }
    }

    /**
     * Wraps the single id in a list for RequestApi.consumeByIds; the wrapped callback also sends a
     * successful result to inventory listeners on the main thread.
     */
    public void consumePurchaseById(int id, ResultCallback resultCallback) {
        ResultCallback wrapped = this.wrapPurchaseListener(resultCallback);
        List<Integer> idList = new ArrayList<Integer>();
        idList.add(id);
        RequestApi.consumeByIds(idList, wrapped);
    }

    public void consumePurchasesByIds(List<Integer> idList, ResultCallback resultCallback) {
        RequestApi.consumeByIds(idList, this.wrapPurchaseListener(resultCallback));
    }

    /**
     * Same as launchPurchase with daySplit false.
     */
    public void purchase(Activity activity, Product product, PurchaseData purchaseData, PurchaseListener2 listener) {
        launchPurchase(activity, product, purchaseData, false, listener);
    }

    /**
     * Reads purchases through queryInventory, connecting first when the client is missing or not
     * ready; a connection failure goes to productsCallback.onError, and productsCallback may be
     * null, as restorePurchases passes it.
     */
    public void queryPurchaseHistory(ProductsCallback productsCallback) {
        BillingClient client = billingClient;
        if (client == null || !client.isReady()) {
            ensureBillingConnected(billingClient, new ConnectionCallback() {
                @Override
                public void onError(BillingError error) {
                    if (productsCallback != null) {
                        productsCallback.onError(error);
                    }
                }

                @Override
                public void onSuccess() {
                    queryInventory(productsCallback);
                }
            });
        } else {
            this.queryInventory(productsCallback);
        }
    }

    /**
     * ExecutorQueryResultCallback wraps resultCallback before the fetcher sees it; the product
     * type handed to fetchProducts is a decoded string.
     */
    public void queryProductDetails(List<ProductData> products, QueryResultCallback resultCallback) {
        ProductDetailsFetcher fetcher = new ProductDetailsFetcher(getContext(), billingClient);
        QueryResultCallback adapter = new ExecutorQueryResultCallback(resultCallback);
        fetcher.fetchProducts(products, ByteArrayHelper.decode(new byte[]{}, new byte[]{}), adapter);
    }

    /**
     * Rejects a null activity or product through listener.onError before any other work; listener
     * is called unchecked here, so it has to be non-null. The PeriodLabels pair is built once from
     * product and daySplit and reused on either path.
     */
    public void startPurchaseFlow(Activity activity, Product product, PurchaseData purchaseData, boolean daySplit, PurchaseListener2 listener) {
        if (activity == null) {
            listener.onError(new BillingError(
                    BillingResultCode.NULL_ACTIVITY)
            );
            return;
        }
        if (product == null) {
            listener.onError(new BillingError(
                    BillingResultCode.NULL_PRODUCT)
            );
            return;
        }

        final PeriodLabels periodPair = PeriodPairFactory.createPeriodPair(product, daySplit);
        BillingClient client = billingClient;
        // Not ready: connect first and launch from the connection callback; connection errors are
        // re-posted to the activity's UI thread.
        if (client == null || !client.isReady()) {
            ensureBillingConnected(billingClient, new ConnectionCallback() {
                @Override
                public void onError(BillingError error) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }

                @Override
                public void onSuccess() {
                    launchPurchaseFlow(activity, product, purchaseData, periodPair, listener);
                }
            });
        } else {
            // results are delivered on the activity's UI thread
            this.launchPurchaseFlow(activity, product, purchaseData, periodPair, new PurchaseListener2() {
                @Override
                public void onError(final BillingError error) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(error);
                        }
                    });
                }

                @Override
                public void onSuccess(@NonNull final String result) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(result);
                        }
                    });
                }
            });
        }
    }

    /**
     * Builds a new client on every call, replacing billingClient, and starts its connection. An OK
     * setup runs onSetupFinished, the optional purchase restore and the subscription probe, in
     * that order; any other code reaches notifyError with the number 113 and the debug message.
     * Disconnects are ignored here.
     */
    public void connectBillingClient() {
        BillingClient.Builder builder = BillingClient.newBuilder(getContext());
        builder.enablePendingPurchases();
        builder.setListener(PurchaseListenerHub.getInstance());
        billingClient = builder.build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    onSetupFinished();
                    if (restoreOnConnect) {
                        // queryPurchases runs on the thread pool; when its onFinish fires and a
                        // callback is set, after 100 ms the cached purchases go to
                        // callback.onInventory and the first one, if non-null, is passed to
                        // processPurchase to refresh subscriptionState. With no callback set, both
                        // the report and processPurchase are skipped.
                        queryPurchases(billingClient, new FinishCallback() {
                            @Override
                            public void onFinish() {
                                if (callback != null) {
                                    DelayedTasks.runDelayed(100L, new Runnable() {
                                        @Override
                                        public void run() {
                                            List<Purchase> purInv = ProductCache.getAllSkuDetails();
                                            callback.onInventory(purInv);
                                            if (purInv.size() > 0 && purInv.get(0) != null)
                                                processPurchase(purInv.get(0));
                                        }
                                    });
                                }

                            }
                        });
                    }
                    // A null callback means only ConfigState's subscription flag gets updated.
                    checkSubscriptionSupport(null);
                } else {
                    notifyError(new BillingError(
                            113,
                            billingResult.getDebugMessage())
                    );
                }
            }
        });
    }

    /**
     * Both tags empty or null means there is nothing to refresh; otherwise refreshProducts runs on
     * the thread pool with no result callback, so nothing is reported back to the caller.
     */
    public void refreshProductsAsync(String productTag, String subTag) {
        if (TextUtils.isEmpty(productTag) && TextUtils.isEmpty(subTag)) {
            return;
        }
        ThreadPool.executor.execute(new Runnable() {
            @Override
            public void run() {
                refreshProducts(productTag, subTag, null);
            }
        });
    }

    /**
     * Checks a promo code locally, then looks it up through ProductFetcher. An empty code shows
     * the formatLabel(1) text and a length outside 6 to 18 shows the formatLabel(2) text, each as
     * a toast on the main thread followed by callback.onError(null). For example, a 5-character
     * code fails the length check and an 18-character code passes it.
     */
    public void checkPromoCode(String code, PurchaseListener2 callback) {
        if (TextUtils.isEmpty(code)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String message = LocalizedText.formatLabel(1, null);
                    Toast.makeText(BillingManager.this.getContext(), message, Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onError(null);
                    }
                }
            });
            return;
        }
        if ((code.length() < 6 || code.length() > 18)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String message = LocalizedText.formatLabel(2, null);
                    Toast.makeText(BillingManager.this.getContext(), message, Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onError(null);
                    }
                }
            });
            return;
        }

        ProductFetcher pld = new ProductFetcher(getContext());
        pld.fetch(code, new ProductFetcher.Callback() {
            @Override
            public void onSuccess(final ProductPeriodNode result) {
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // result.next.cycleDuration is read as epoch milliseconds: it is formatted
                        // as a date for the toast and later passed to subscriptionState.update
                        // with state 1 and auto-renew false.
                        Date da = new Date(result.next.cycleDuration);
                        SimpleDateFormat outputFormat = new SimpleDateFormat(
                                ByteArrayHelper.decode(new byte[]{}, new byte[]{})
                        );
                        String formattedDate = outputFormat.format(da);
                        String message = LocalizedText.formatLabel(3, formattedDate);
                        Toast.makeText(BillingManager.this.getContext(), message, Toast.LENGTH_SHORT).show();
                        // The code, a decoded label and the lookup summary go to EventTracker
                        // before the state update and the success callback.
                        EventTracker.trackLabeledEvent(code,
                                ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                                result.nextSummary());
                        subscriptionState.update(1, false, result.next.cycleDuration);
                        if (callback != null) {
                            callback.onSuccess(code);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                // An error string equal to the decoded value sets the subscription state to -1
                // before the callback; other errors leave the state unchanged. getInstance here
                // returns this same singleton.
                if (
                        ByteArrayHelper.decode(new byte[]{}, new byte[]{}).equals(error)
                ) {
                    BillingManager.getInstance(BillingManager.this.getContext()).getSubscriptionState()
                            .setState(-1);
                }
                // The error callback always receives null, never the error text, and runs on the
                // main thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onError(null);
                        }
                    }
                });
            }
        });
    }

    /**
     * ConfigState.getEnabled returns a nullable Boolean, and null reads as false.
     */
    public boolean isTestMode() {
        if (ConfigState.getEnabled() != null) {
            return ConfigState.getEnabled();
        }
        return false;
    }

    /**
     * True only when GateKeeper reports ready and subscriptionState reports no active
     * subscription.
     */
    public boolean needsSubscription() {
        return GateKeeper.instance.isReady() && !subscriptionState.isActive();
    }

    /**
     * Restores once per connection for the first caller that finds inventoryLoaded false. The flag
     * is set even when the client is not yet ready, so a call made before setup makes later calls
     * skip, and onSetupFinished then restores only if an activity is resumed.
     */
    public void restoreIfNeeded() {
        if (!inventoryLoaded) {
            inventoryLoaded = true;
            BillingClient client = billingClient;
            if (client != null && client.isReady()) {
                restorePurchases();
            }
        }
    }

    /**
     * Refreshes the product list stored under the empty tag pair, with no result callback.
     */
    public void queryAllProducts() {
        refreshProducts(
                "",
                "",
                null);
    }

    /**
     * The callback is wrapped so that a successful result also reaches inventory listeners on the
     * main thread.
     */
    public void submitRequest(int clientType, int version, String clientId, ResultCallback callback) {
        RequestApi.submitRequest(clientType, version, clientId, this.wrapPurchaseListener(callback));
    }

    /**
     * Turns on debug mode, which lets refreshProducts show its busy toast, and maps null tags to
     * empty strings so the concatenated cache keys never contain the text null.
     */
    public void queryProductsWithNullableIds(String productTag, String subTag, QueryResultCallback resultCallback) {
        ConfigState.setDebugMode(true);
        this.refreshProducts(
                productTag == null ? "" : productTag,
                subTag == null ? "" : subTag,
                resultCallback);
    }

    /**
     * purchase and launchPurchase both end up in startPurchaseFlow.
     */
    public void launchPurchase(Activity activity, Product product, PurchaseData purchaseData, boolean daySplit, PurchaseListener2 listener) {
        this.startPurchaseFlow(activity, product, purchaseData, daySplit, listener);
    }

    /**
     * Calls consumePurchasesByIds with a null id list.
     */
    public void queryAllPurchases(ResultCallback callback) {
        consumePurchasesByIds(null, wrapPurchaseListener(callback));
    }

    public BehaviorSettings getSubscriptionState() {
        return this.subscriptionState;
    }

    public boolean hasActiveSubscription() {
        return subscriptionState.isActive();
    }

    /**
     * Restore sequence: purchases through queryPurchaseHistory with no callback, then the
     * empty-tag product list, then each configured tag used as both product and sub tag. For
     * example, tags [a, b] refresh the pairs (a, a) and (b, b), each on the thread pool.
     */
    private void restorePurchases() {
        this.queryPurchaseHistory(null);
        this.queryAllProducts();

        for (String tag : ConfigState.getTags()) {
            refreshProductsAsync(tag, tag);
        }
    }

    /**
     * Restores right away only while ActivityTracker reports a resumed activity; otherwise
     * inventoryLoaded stays false so restoreIfNeeded can still restore. onReady is posted to the
     * main thread in either case.
     */
    private void onSetupFinished() {
        if (ActivityTracker.getInstance().resumed) {
            inventoryLoaded = true;
            restorePurchases();
        }
        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onReady();
                }
            }
        });
    }

    /**
     * Posted to the main thread; the error is dropped when no callback is set.
     */
    private void notifyError(final BillingError error) {
        MainThread.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Derives the subscription end from a purchase: queries details for its first product as a
     * ContinuousSubscription, then stores state 1, the auto-renew flag and purchase time plus the
     * first subscription detail's duration. Example: a purchase time of 1000000 and a duration of
     * 2592000000 give 2593000000. A success list that breaks the null and size chain leaves the
     * state untouched; a failed query keeps the old timestamp but still sets state 1 and the
     * auto-renew flag.
     */
    public void processPurchase(final Purchase purchase) {
        if (purchase != null) {
            final long pmap = purchase.getPurchaseTime();
            List<ProductData> datas = new ArrayList<ProductData>();
            datas.add(new ProductData(purchase.getProducts().get(0), ProductType.ContinuousSubscription, 0));
            queryProductDetails(datas, new QueryResultCallback() {
                @Override
                public void onSuccess(List<Product> products) {
                    if (products != null
                            && products.size() > 0
                            && products.get(0) != null
                            && products.get(0).getProductDetail() != null
                            && products.get(0).getProductDetail().getSubsDetails() != null
                            && products.get(0).getProductDetail().getSubsDetails().size() > 0
                            && products.get(0).getProductDetail().getSubsDetails().get(0) != null
                    ) {
                        subscriptionState.update(1, purchase.isAutoRenewing(), pmap + ((ProductSubsDetail) products.get(0).getProductDetail().getSubsDetails().get(0)).getSubsDuration());
                    }
                }

                @Override
                public void onError(BillingError error) {
                    subscriptionState.update(1, purchase.isAutoRenewing(), subscriptionState.getTimestamp());
                }
            });
        }
    }

    /**
     * A FinishCounterTask over a new PurchaseHandler runs on the thread pool; finishCallback is
     * how connectBillingClient learns that it ended.
     */
    private void queryPurchases(BillingClient client, FinishCallback finishCallback) {
        final PurchaseHandler purchaseHandler = new PurchaseHandler(client);
        ThreadPool.executor.execute(
                new FinishCounterTask(purchaseHandler, finishCallback)
        );
    }

    /**
     * Network path for product lists: tracks a LoginEvent whose periodLabel is subId, then loads
     * from the store with that same event so the outcome can be dispatched with it.
     */
    private void requestProductDetails(String mainId, String subId, QueryResultCallback resultCallback) {
        LoginEvent event = new LoginEvent();
        event.periodLabel = subId;
        EventTracker.trackShare(event);
        this.loadProductsFromStore(mainId, subId, resultCallback, event);
    }

    /**
     * Records checkout analytics, then launches the Play purchase flow. purchaseData fills the
     * event only when non-null, while product, its details and its data are read unconditionally.
     * The listener and event go into static PurchaseHandler fields, so a second launch made before
     * the first one resolves overwrites both.
     */
    private void launchPurchaseFlow(Activity activity, Product product, PurchaseData purchaseData, PeriodLabels cfg, PurchaseListener2 listener) {
        PurchaseHandler billingFlowParams = new PurchaseHandler(billingClient);
        PurchaseHandler.listener = listener;
        PurchaseEvent event = new PurchaseEvent();
        if (purchaseData != null) {
            event.productIds = purchaseData.getSignature();
            event.reason = purchaseData.getOrderId();
            event.periodLabel = purchaseData.getReceiptData();
            event.token = purchaseData.getToken();
            event.requestId = purchaseData.getPackageName();
        }
        event.productType = product.getProductId();
        event.periodType = SubsPeriod.fromDuration(product.getSubsDuration()).getType();
        event.priceId = ProductMapper.getOfferToken(product.getProductDetails());
        event.expiryTime = ProductMapper.getFreeTrialDays(product);
        event.price = ProductMapper.getPriceAmount(product);
        event.receiptPayload = product.getProductData().getUnitId();
        event.orderNumber = product.getProductData().getStrategyId();
        String item0 = null;
        // With a null cfg, item0 stays null, trackSimpleEvent receives null and the event's label
        // is left unset.
        if (cfg != null) {
            item0 = cfg.first();
            event.label = cfg.second();
        }
        EventTracker.trackSimpleEvent(item0);
        EventTracker.trackCheckout(event);
        PurchaseHandler.trackerConfig = event;

        // 需要参数
        ProductDetails ofbPlanItem = product.getProductDetails();
        // A product whose type equals the decoded string and has offer details is launched with
        // the first offer's token; any other product is launched without an offer token.
        BillingFlowParams.Builder dpParamsBuilder = BillingFlowParams.newBuilder();
        BillingFlowParams.ProductDetailsParams pparam;
        if (ofbPlanItem.getProductType().equals(
                ByteArrayHelper.decode(new byte[]{}, new byte[]{}))
                && ofbPlanItem.getSubscriptionOfferDetails() != null
                && !ofbPlanItem.getSubscriptionOfferDetails().isEmpty()) {
            String token = ofbPlanItem.getSubscriptionOfferDetails().get(0).getOfferToken();
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
            builder.setProductDetails(ofbPlanItem);
            builder.setOfferToken(token);
            pparam = builder.build();
        } else {
            BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
            builder.setProductDetails(ofbPlanItem);
            pparam = builder.build();
        }
        List<BillingFlowParams.ProductDetailsParams> arr = new ArrayList<BillingFlowParams.ProductDetailsParams>();
        arr.add(pparam);
        dpParamsBuilder.setProductDetailsParamsList(arr);
        BillingFlowParams ParamsBuilder = dpParamsBuilder.build();

        // Only a non-OK launch result is handled here, synchronously on the calling thread:
        // listener gets the error and it is recorded against the tracked event. On OK, the
        // purchase outcome comes later through PurchaseListenerHub, the listener set on the
        // client.
        BillingResult responseCode = billingFlowParams.billingClient.launchBillingFlow(activity, ParamsBuilder);
        if (responseCode.getResponseCode() != 0) {
            BillingError error = new BillingError(responseCode.getResponseCode(), responseCode.getDebugMessage());
            listener.onError(error);
            PurchaseRepository.recordPurchase(PurchaseHandler.trackerConfig, null, error);
        }
    }

    /**
     * Splits the ProductData into two groups by comparing ProductMapper.getTypeKey with a decoded
     * string and fetches each non-empty group with its own callback, both sharing detailList. The
     * event's productIds joins ids in input order with a decoded separator, e.g. A then B gives A,
     * separator, B.
     */
    private void queryProductsAndPurchases(List<ProductData> cfgs, final QueryResultCallback callback, String mainKey, String subKey) {
        ProductDetailsFetcher skuDetails = new ProductDetailsFetcher(getContext(), billingClient, mainKey, subKey);
        ProductQueryEvent event = new ProductQueryEvent();
        event.tierId = subKey;
        EventTracker.trackReview(event);
        final List<ProductData> inApp = new ArrayList<>();
        final List<ProductData> types = new ArrayList<>();
        if (cfgs != null) {
            for (ProductData pData : cfgs) {
                String pid = pData.getProductId();
                if (TextUtils.isEmpty(event.productIds)) {
                    event.productIds = pid;
                } else {
                    event.productIds = event.productIds + ByteArrayHelper.decode(new byte[]{}, new byte[]{});
                    event.productIds = event.productIds + pid;
                }
                if (ProductMapper.getTypeKey(pData.getProductType()).equals(ByteArrayHelper.decode(new byte[]{}, new byte[]{}))) {
                    inApp.add(pData);
                } else {
                    types.add(pData);
                }
            }
        }
        // Raw list shared by both fetch callbacks and the delayed QueryRunnable, so all three see
        // the same collected details.
        List detailList = new ArrayList<>();
        // minAttempts gets countTrueFlags of the two non-empty checks, and a QueryRunnable
        // scheduled at 5000 ms is kept in retryTask with the same list, callback and event.
        ProductDetailsFetcher.minAttempts = ProductDetailsFetcher.countTrueFlags(!inApp.isEmpty(), !types.isEmpty());
        skuDetails.retryTask = DelayedTasks.runDelayed(
                5000L,
                new QueryRunnable(skuDetails, detailList, callback, event));

        // With a null or empty cfgs neither fetch runs, and only the 5000 ms runnable is left
        // scheduled.
        if (inApp.isEmpty() == false) {
            skuDetails.fetchProducts(inApp, ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                    new RetryQueryCallback(skuDetails, detailList, event, callback));
        }

        if (types.isEmpty() == false) {
            skuDetails.fetchProducts(types, ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                    new FallbackQueryCallback(skuDetails, detailList, event, callback));
        }
    }

    /**
     * A non-empty list dispatches a success login event, queries store details for it and saves
     * the list in the background under the tag pair; a null or empty list becomes EMPTY_RESULT. On
     * a loader error, cb hears first, then the event is stamped with the error code and
     * dispatched.
     */
    private void loadProductsFromStore(String mainKey, String subKey, final QueryResultCallback cb, final LoginEvent event) {
        ProductListLoader loader = new ProductListLoader(getContext());
        loader.fetchProducts(mainKey, subKey, new ProductListLoader.Callback() {
            @Override
            public void onSuccess(List<ProductData> result) {
                if (result != null && !result.isEmpty()) {
                    ResultDispatcher.dispatchLogin(event, result, new BillingError(BillingResultCode.SUCCESS));
                    queryProductsAndPurchases(result, cb, mainKey, subKey);
                    final PurchaseStore purchaseStore = new PurchaseStore(
                            getContext());
                    ThreadPool.executor.execute(
                            new PurchaseSaveTask(purchaseStore, result, mainKey, subKey));
                } else {
                    BillingError error = new BillingError(BillingResultCode.EMPTY_RESULT);
                    ResultDispatcher.dispatchLogin(event, result, error);
                    if (cb != null) {
                        cb.onError(error);
                    }
                }
            }

            @Override
            public void onError(BillingError error) {
                if (cb != null) {
                    cb.onError(error);
                }
                event.responseCode = String.valueOf(error.code);
                ResultDispatcher.dispatchLogin(event, null, error);
            }
        });
    }

    /**
     * Cache-first product query. A last BillingHolder result of -2 returns BUSY at once, toasting
     * its debug message only in debug mode. Otherwise an expired cache goes to the network path; a
     * fresh one returns ProductCache products if there are any, else re-queries store details for
     * the saved ProductData list, falling back to the network on error or an empty answer, and
     * going there directly when the saved list is empty.
     */
    private void refreshProducts(final String productTag, final String subTag, QueryResultCallback resultCallback) {
        // resultCallback may be null, as refreshProductsAsync and queryAllProducts pass it, and is
        // wrapped before any use.
        QueryResultCallback callback = new ExecutorQueryResultCallback(resultCallback);
        boolean billingReady = true;
        BillingResult lastResult = BillingHolder.lastResult;
        if (lastResult != null && lastResult.getResponseCode() == -2) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            String message = BillingHolder.lastResult.getDebugMessage();
            if (ConfigState.isDebugMode()) {
                mainHandler.post(new ToastRunnable(message));
            }
            billingReady = false;
        }
        if (billingReady == false) {
            callback.onError(new BillingError(
                    BillingResultCode.BUSY));
            return;
        }
        PurchaseStore purchaseStore = new PurchaseStore(getContext());
        if (isCacheExpired(productTag, subTag, purchaseStore)) {
            requestProductDetails(productTag, subTag, callback);
        } else {
            List<Product> cached = ProductCache.getProducts(productTag, subTag);
            if (cached != null && !cached.isEmpty()) {
                callback.onSuccess(cached);
            } else {
                // The key is productTag + subTag + LIST_SUFFIX, so the pairs (a, b) and (ab,
                // empty) share one key.
                List<ProductData> productsToFetch = ProductJson.parseProducts(purchaseStore.getString(
                        productTag + subTag + PurchaseStore.LIST_SUFFIX, ""));
                if (!productsToFetch.isEmpty()) {
                    queryProductsAndPurchases(productsToFetch, new QueryResultCallback() {
                        @Override
                        public void onError(BillingError error) {
                            requestProductDetails(productTag, subTag, callback);
                        }

                        @Override
                        public void onSuccess(List<Product> products) {
                            if (products == null || products.isEmpty()) {
                                requestProductDetails(productTag, subTag, callback);
                            } else {
                                callback.onSuccess(products);
                            }
                        }
                    }, productTag, subTag);
                } else {
                    requestProductDetails(productTag, subTag, callback);
                }
            }
        }
    }

    /**
     * Expired once more than getTtlMillis milliseconds have passed since the time stored under
     * productTag + subTag + TIME_SUFFIX; a missing entry reads 0. Example: stored 1000, now 5000
     * and TTL 3000 give 4000 > 3000, expired; a TTL of 4000 gives not expired because the test is
     * strict.
     */
    private boolean isCacheExpired(String productTag, String subTag, PurchaseStore purchaseStore) {
        long lastCacheTime = purchaseStore.getLong(
                productTag + subTag + PurchaseStore.TIME_SUFFIX, 0L);
        long currentTime = System.currentTimeMillis();
        long ttlMillis = SyncConfig.getInstance(getContext()).getTtlMillis();
        return currentTime - lastCacheTime > ttlMillis;
    }

    /**
     * Posts to the main looper even when already on it, so the runnable runs later and never
     * inline.
     */
    private void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @NonNull
    private ResultCallback wrapPurchaseListener(final ResultCallback cb) {
        return new ResultCallback() {
            @Override
            public void onSuccess(final List<ProgressCounter> result) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyInventoryUpdated(result);
                        if (cb != null) {
                            cb.onSuccess(result);
                        }
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                if (cb != null) {
                    runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            cb.onError(msg);
                        }
                    });
                }
            }
        };
    }

    /**
     * Public, so a result can also be pushed from outside; the listener loop always runs on the
     * main thread after the current message.
     */
    public void notifyInventoryUpdated(final List<ProgressCounter> result) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ProductListCallback listener : inventoryListeners) {
                    listener.onProductsLoaded(result);
                }
            }
        });
    }

    /**
     * Queries purchases twice through PurchaseProcessor's billingHelper, with two decoded type
     * strings and one callback each; both callbacks share accumulated, the SubscriptionEvent and
     * wrappedCallback. wrappedCallback re-posts each result to the main thread and does nothing
     * when productsCallback is null.
     */
    private void queryInventory(ProductsCallback productsCallback) {
        PurchaseProcessor productQueryHelper = new PurchaseProcessor(this.getContext(), this.billingClient);
        final ProductsCallback wrappedCallback = new ProductsCallback() {
            @Override
            public void onSuccess(@Nullable final List<Product> products) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (productsCallback != null) {
                            productsCallback.onSuccess(products);
                        }
                    }
                });
            }

            @Override
            public void onError(final BillingError error) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (productsCallback != null) {
                            productsCallback.onError(error);
                        }
                    }
                });
            }
        };
        List accumulated = new ArrayList<>();
        SubscriptionEvent event = new SubscriptionEvent();
        EventTracker.trackSubscription(event);
        productQueryHelper.billingHelper.queryPurchases(
                ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                new PurchaseQueryCallback(productQueryHelper, event, accumulated, wrappedCallback));
        productQueryHelper.billingHelper.queryPurchases(
                ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                new PurchaseRestoreCallback(productQueryHelper, event, accumulated, wrappedCallback));
    }
}
