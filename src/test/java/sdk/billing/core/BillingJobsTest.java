package sdk.billing.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.aigc_avatars.DartSide;
import com.ai.vip.InappProductActivity;
import com.ai.vip.ExitDialog;
import com.ai.vip.GuideVip2Activity;
import com.ai.vip.PurchaseHub;
import com.ai.vip.ViewIds;
import com.ai.vip.VipNavigator;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.ProductCache;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.PurchaseStore;
import app.core.support.callback.ProductsCallback;
import app.core.support.callback.PurchaseListener2;
import app.core.support.callback.QueryResultCallback;
import app.core.support.i18n.ByteCodec;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.model.Product;
import org.syvato.billing.model.PurchaseData;
import org.syvato.billing.protocol.product.ProductData;
import sdk.client.core.config.ConfigState;
import sdk.core.billing.model.BillingError;

@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {
    private static final String IAP = "dev.flutter.pigeon.IapHelperApi.";
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    private final List<Object> answers = new ArrayList<>();
    private Buffer reply = new Buffer().writeUtf8("{\"code\":0,\"data\":{\"productId\":\"credits_100\"}}");

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                return new MockResponse().setBody(reply.clone());
            }
        });
        server.start();
        // the billing SDK keeps the context of the first start; its preferences start empty here
        PreferenceManager.getDefaultSharedPreferences(BillingManager.getInstance(
                RuntimeEnvironment.getApplication()).getContext()).edit().clear().commit();
        ConfigState.setEndpoint(server.url("/").toString());
        ConfigState.setSubscriptionSupported(false);
        BillingClient.setTestPurchase(null);
    }

    @After
    public void tearDown() throws Exception {
        BillingClient.setTestPurchase(null);
        ConfigState.setEndpoint(null);
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theStartConnectsBillingAndTheIapChannelAnswers() {
        DartSide dart = DartSide.start();
        assertTrue(ConfigState.isSubscriptionSupported());
        boolean vip = BillingManager.getInstance(dart.activity).hasActiveSubscription();
        assertEquals(Collections.singletonList(vip), dart.send(IAP + "isVip", null));
    }

    @Test
    public void theCreditsScreenShowsTheStoreProductsAndBuysThem() throws Exception {
        DartSide dart = DartSide.start();
        BillingManager billing = BillingManager.getInstance(dart.activity);
        billing.queryProductDetails(Arrays.asList(new ProductData("credits_100", ProductType.Consumable, 0),
                new ProductData("credits_500", ProductType.Consumable, 0)), new QueryResultCallback() {
            @Override
            public void onSuccess(List<Product> products) {
                answers.add(products);
            }

            @Override
            public void onError(BillingError error) {
                answers.add(error);
            }
        });
        waitFor(() -> !answers.isEmpty());
        @SuppressWarnings("unchecked") List<Product> products = (List<Product>) answers.get(0);
        assertEquals("credits_500", products.get(1).getProductDetails().getProductId());
        // the screen's query answers from the product cache while its time is fresh
        ProductCache.putProducts("credits", "credits", products);
        new PurchaseStore(billing.getContext()).putLong("creditscredits" + PurchaseStore.TIME_SUFFIX, System.currentTimeMillis());

        VipNavigator.INSTANCE.openInAppProduct(dart.activity);
        InappProductActivity screen = Robolectric.buildActivity(InappProductActivity.class,
                shadowOf(dart.activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, ((RecyclerView) screen.findViewById(ViewIds.rlvConsume)).getAdapter().getItemCount());
        View buy = screen.findViewById(ViewIds.clContinue);
        buy.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());

        // a test's own purchase: the screen waits for the equity update, 6 s at most
        BillingClient.setTestPurchase(new Purchase("{\"productId\":\"credits_100\",\"purchaseToken\":\"t1\","
                + "\"orderId\":\"o1\",\"acknowledged\":false}", "sig"));
        buy.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aBoughtSubscriptionIsRecordedInThePurchaseStore() throws Exception {
        DartSide dart = DartSide.start();
        BillingManager billing = BillingManager.getInstance(dart.activity);
        billing.queryProductDetails(Collections.singletonList(new ProductData("vip_month", ProductType.Subscription, 0)),
                new QueryResultCallback() {
                    @Override
                    public void onSuccess(List<Product> products) {
                        answers.add(products.get(0));
                    }

                    @Override
                    public void onError(BillingError error) {
                        answers.add(error);
                    }
                });
        waitFor(() -> !answers.isEmpty());
        String json = "{\"productId\":\"vip_month\",\"purchaseToken\":\"t2\",\"orderId\":\"o2\"}";
        BillingClient.setTestPurchase(new Purchase(json, "sig"));
        billing.purchase(dart.activity, (Product) answers.get(0), new PurchaseData("", ""), new PurchaseListener2() {
            @Override
            public void onSuccess(String productId) {
                answers.add(productId);
            }

            @Override
            public void onError(BillingError error) {
                answers.add(error);
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("vip_month", answers.get(1));
        assertEquals("o2", new PurchaseStore(RuntimeEnvironment.getApplication()).getPurchases().get(0).tierId);
    }

    @Test
    public void aRestoreWithoutPurchasesIsVerifiedByTheServerAndDartHearsTheVipState() throws Exception {
        // the server check runs when a billing token is stored
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("", "token").commit();
        reply = new Buffer().write(ByteCodec.deflate("{\"\":{\"\":1}}".getBytes()));
        DartSide dart = DartSide.start();
        PurchaseHub.INSTANCE.getObservable().setState(0);
        BillingManager billing = BillingManager.getInstance(dart.activity);
        billing.queryPurchaseHistory(new ProductsCallback() {
            @Override
            public void onSuccess(List<Product> products) {
                answers.add("restored");
            }

            @Override
            public void onError(BillingError error) {
                answers.add(error);
            }
        });
        BooleanSupplier told = () -> dart.received.stream().anyMatch(call -> call.contains("vipStateChanged {\"state\":1"));
        waitFor(() -> !answers.isEmpty() && told.getAsBoolean());
        assertEquals(Collections.singletonList("restored"), answers);
        assertTrue(billing.hasActiveSubscription());
        assertTrue(told.getAsBoolean());
        assertEquals(Collections.singletonList(true), dart.send(IAP + "isVip", null));
    }

    @Test
    public void equityCountsFromTheServerReachDart() throws Exception {
        DartSide dart = DartSide.start();
        reply = new Buffer().writeUtf8("{\"code\":0,\"data\":[{\"type\":3,\"quantity\":5}]}");
        // no billing token: the token header's (hidden) name reads "", which OkHttp refuses
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("").commit();
        dart.send(IAP + "getEquityByType", new ArrayList<>(Collections.singletonList(3)));
        waitFor(() -> dart.received.stream().anyMatch(call -> call.contains("onEquityChanged3")));
        assertTrue(dart.received.stream().anyMatch(call -> call.contains("onEquityChanged3 onEquityChanged")
                && call.contains("quantity=5")));
    }

    @Test
    public void theVipScreensAndDialogsOpenByTheirRoutes() {
        DartSide dart = DartSide.start();
        assertEquals(Collections.singletonList(true), dart.send(IAP + "startVipActivity",
                new ArrayList<>(Arrays.asList("GuideVip2Activity", null))));
        assertEquals(GuideVip2Activity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Collections.singletonList(true), dart.send(IAP + "showVipDialog", new ArrayList<>(Collections.singletonList("ExitDialog"))));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExitDialog);
        assertEquals(Collections.singletonList(false), dart.send(IAP + "showVipDialog", new ArrayList<>(Collections.singletonList("nope"))));
    }

    @Test
    public void theRefundPageOpens() {
        DartSide dart = DartSide.start();
        assertEquals(Collections.singletonList(null), dart.send(IAP + "startRefundActivity", null));
        assertEquals("https://play.google.com/store/account/subscriptions",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRedeemCodeOfWrongLengthFails() {
        DartSide dart = DartSide.start();
        dart.send(IAP + "startRedeem", new ArrayList<>(Collections.singletonList("abc")));
        ShadowLooper.idleMainLooper();
        assertTrue(dart.received.contains(IAP + "onRedeemCallback onFail null"));
    }
}
