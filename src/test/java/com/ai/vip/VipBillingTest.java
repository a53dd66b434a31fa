package com.ai.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ai.aigc_avatars.DartSide;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.support.callback.QueryResultCallback;
import kotlin.Unit;
import org.syvato.billing.model.Product;
import sdk.core.billing.model.BillingError;

@RunWith(RobolectricTestRunner.class)
public class VipBillingTest {
    private final List<Object> answers = new ArrayList<>();

    @After
    public void resetState() {
        new VipNavigatorScreensTest().unpaid();
    }

    private Unit record(Boolean answer) {
        answers.add(answer);
        return Unit.INSTANCE;
    }

    private QueryResultCallback collect() {
        return new QueryResultCallback() {
            @Override
            public void onSuccess(List<Product> products) {
                answers.add(products);
            }

            @Override
            public void onError(BillingError error) {
                answers.add(error);
            }
        };
    }

    @Test
    public void productsAreQueriedAndAPurchaseStaysUnpaid() throws Exception {
        DartSide dart = DartSide.start();
        VipManager.subscribe(dart.activity, "vip_month,vip_year", "new user", "new user", collect());
        ShadowLooper.idleMainLooper();
        @SuppressWarnings("unchecked") List<Product> products = (List<Product>) answers.get(0);
        assertEquals(2, products.size());
        assertEquals("vip_month", products.get(0).getProductId());
        assertTrue(products.get(0).getProductDetail().isSubsProduct());

        // the store cancels the unpaid flow, which the billing SDK's purchase listener does not
        // report; the restore finds nothing
        VipManager.launchPurchase(dart.activity, products.get(0), true, this::record);
        VipManager.queryProducts(dart.activity, this::record);
        VipNavigatorScreensTest.waitFor(() -> answers.size() > 1);
        assertEquals(List.of(products, Boolean.FALSE), answers);
        assertFalse(VipManager.getVipState().isVip());
    }

    @Test
    public void aQueryWithoutProductIdsFails() {
        DartSide dart = DartSide.start();
        VipManager.subscribe(dart.activity, " , ", null, null, collect());
        assertTrue(answers.get(0) instanceof BillingError);
    }

    @Test
    public void theLicenceServerRefuses() {
        DartSide dart = DartSide.start();
        VipManager.verifyLicense(dart.activity, this::record);
        assertEquals(Collections.singletonList(Boolean.FALSE), answers);
    }
}
