/*
 * Shows a discounted subscription offer and lets the user buy it. onCreate inflates the layout
 * binding, sets up the window and buttons, puts the screen in a loading state and asks VipManager
 * for products. The billingCallback answer picks the first product and switches the UI through
 * applyState between the loading, offer and no-product states. The claim button hands the selected
 * product to VipManager.launchPurchase; a successful purchase reports true to the callback that
 * Companion.start stored on BuyVipActivity.Companion, then closes the screen. The binding field is
 * set only in onCreate, and every method that touches views needs it.
 */
package com.ai.vip;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.Slide;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import sdk.core.billing.model.BillingError;
import app.core.support.callback.QueryResultCallback;

import com.ai.common.activity.H5Activity;
import com.ai.vip.binding.ActivitySuperPrizeBinding;

import java.util.Arrays;
import java.util.List;

import org.syvato.billing.model.PeriodType;
import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductDetail;
import org.syvato.billing.model.ProductSubsDetail;

public final class SuperPrizeActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in onCreate. Methods that read it throw UninitializedPropertyAccessException naming
     * viewBinding if it is still null.
     */
    private ActivitySuperPrizeBinding binding;
    /**
     * Stays null until onSuccess receives a non-empty list, and startPurchase does nothing while
     * it is null.
     */
    private Product selectedProduct; // 当前选中的商品
    /**
     * Reads the iap_guide_show extra on first use and caches it. It falls back to "discount" when
     * the intent or the extra is absent, and the value is passed only to the purchase-click log.
     */
    private final Lazy iapGuideShow = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String stringExtra;
            Intent intent = getIntent();
            return (intent == null || (stringExtra = intent.getStringExtra("iap_guide_show")) == null) ? "discount" : stringExtra;
        }
    });
    /**
     * Uses the same lazy pattern for extra_from, defaulting to "new_user"; the value goes into
     * both analytics calls.
     */
    private final Lazy extraFrom = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            String stringExtra;
            Intent intent = getIntent();
            return (intent == null || (stringExtra = intent.getStringExtra("extra_from")) == null) ? "new_user" : stringExtra;
        }
    });
    /**
     * Receives the answer to the query started by queryProducts and turns it into one applyState
     * call. The result is true only when the first product is a subscription, and false for an
     * empty or null list, an error, or a non-subscription product.
     */
    private final QueryResultCallback billingCallback = new QueryResultCallback() {
        @Override
        public void onSuccess(List<Product> list) {
            // The answer can arrive after the screen has closed, and in that case nothing is
            // logged or drawn.
            if (SuperPrizeActivity.this.isFinishingOrDestroyed()) {
                return;
            }
            // The show event is logged before the UI changes, with an empty list in place of null,
            // so it fires for both empty and filled answers.
            trackDiscountShown(list == null ? CollectionsKt.emptyList() : list);
            if (list == null || list.isEmpty()) {
                applyState(false);
                return;
            }
            // Only the first product is kept and any others in the list are ignored. It is stored
            // before applyState runs, so that updateProductView can read it.
            SuperPrizeActivity.this.selectedProduct = list.get(0);
            Product product = SuperPrizeActivity.this.selectedProduct;
            ProductDetail productDetail = product == null ? null : product.getProductDetail();
            // A product without a detail counts as not a subscription and leads to
            // applyState(false).
            applyState(Boolean.valueOf(productDetail != null ? productDetail.isSubsProduct() : false));
        }

        @Override
        public void onError(BillingError billingError) {
            if (SuperPrizeActivity.this.isFinishingOrDestroyed()) {
                return;
            }
            // An error is logged the same way as an empty answer and shows the no-product state.
            trackDiscountShown(CollectionsKt.emptyList());
            applyState(false);
        }
    };

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the callback before launching so that the new activity can report a purchase
         * result through BuyVipActivity.Companion. A later start call replaces it for every
         * reader.
         */
        public final void start(Context context, String extraFrom, String iapGuideShow, Function1<? super Boolean, Unit> callback) {
            BuyVipActivity.Companion.setCallback(callback);
            Intent intent = new Intent(context, SuperPrizeActivity.class);
            intent.putExtra("extra_from", extraFrom);
            intent.putExtra("iap_guide_show", iapGuideShow);
            // An extra flag is added only when the context is not an Activity, such as an
            // application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
            // The dialog transition is applied only when the caller is an Activity, since
            // overridePendingTransition is an Activity method.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity != null) {
                activity.overridePendingTransition(AnimRes.dialog_enter, AnimRes.dialog_exit);
            }
        }
    }

    private final void close() {
        finish();
    }

    private final String getExtraFrom() {
        return (String) extraFrom.getValue();
    }

    private final String getIapGuideShow() {
        return (String) iapGuideShow.getValue();
    }

    /**
     * Lets the billing callback skip all UI work once finish() has been called or the activity is
     * gone.
     */
    private final boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }

    private final void initUi() {
        // Both steps run after setContentView in onCreate, so the binding is already set when
        // bindClicks reads it.
        configureWindow();
        bindClicks();
    }

    private final void trackDiscountShown(List<? extends Product> products) {
        VipAnalytics.INSTANCE.logGuideShow(this, "discount_show", products, getExtraFrom());
    }

    /**
     * Reads the first subscription detail of selectedProduct and shows exactly one of the discount
     * or regular groups, hiding the other first. If the product, its detail, the detail list or
     * its first entry is absent, nothing changes, so both groups keep the hidden state that
     * applyState(null) set.
     */
    private final void updateProductView() {
        ProductDetail productDetail;
        List<ProductSubsDetail> subsDetails;
        ProductSubsDetail detail;
        Product product = this.selectedProduct;
        if (product != null && (productDetail = product.getProductDetail()) != null && (subsDetails = productDetail.getSubsDetails()) != null && !subsDetails.isEmpty() && (detail = subsDetails.get(0)) != null) {
            if (detail.hasDiscount()) {
                setRegularViewVisible(false);
                setDiscountViewVisible(true);
                showDiscountPrice(detail);
            } else {
                setDiscountViewVisible(false);
                setRegularViewVisible(true);
                showRegularPrice(detail);
            }
        }
    }

    /**
     * Setting the loading state before the query starts means an answer delivered during the call
     * cannot be overwritten by the loading state afterwards.
     */
    private final void startPurchaseLoad() {
        applyState(null);
        queryProducts();
    }

    private final void configureWindow() {
        // Raw flag values are set on the window and the decor view. setStatusBarColor(0) makes the
        // status bar fully transparent, and a Slide is used as the enter transition.
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().clearFlags(67108864);
        getWindow().getDecorView().setSystemUiVisibility(8192);
        getWindow().setStatusBarColor(0);
        getWindow().setEnterTransition(new Slide());
    }

    private final void bindClicks() {
        ActivitySuperPrizeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // Each listener forwards to a static helper that takes the activity as an explicit
        // argument.
        binding.giveUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuperPrizeActivity.onCloseClick(SuperPrizeActivity.this, view);
            }
        });
        binding.claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuperPrizeActivity.onPurchaseClicked(SuperPrizeActivity.this, view);
            }
        });
        binding.termsOfUseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuperPrizeActivity.onTermsClick(SuperPrizeActivity.this, view);
            }
        });
        binding.privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SuperPrizeActivity.openPrivacyPolicy(SuperPrizeActivity.this, view);
            }
        });
    }

    private static final void onCloseClick(SuperPrizeActivity activity, View view) {
        activity.close();
    }

    private static final void onPurchaseClicked(SuperPrizeActivity activity, View view) {
        activity.startPurchase();
    }

    private static final void onTermsClick(SuperPrizeActivity activity, View view) {
        // Opens the terms page in H5Activity and passes along the localized termOfUse string; the
        // privacy helper below does the same with privacyPolicy.
        H5Activity.startActivity(activity, "https://policies.example/terms-of-service", activity.getString(R.string.termOfUse));
    }

    private static final void openPrivacyPolicy(SuperPrizeActivity activity, View view) {
        H5Activity.startActivity(activity, "https://policies.example/privacy-policy", activity.getString(R.string.privacyPolicy));
    }

    private final void queryProducts() {
        // Results come back through billingCallback, either onSuccess or onError. The string
        // arguments are passed on unchanged.
        VipManager.INSTANCE.subscribe(this, "new user discount", "new user3", "new user3", this.billingCallback);
    }

    // null: still loading, true: a subscription product is available, false: nothing to offer
    private final void applyState(Boolean success) {
        ActivitySuperPrizeBinding binding;
        // Disables claiming and hides every price group, so no stale price is shown while the
        // query runs.
        if (success == null) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            binding.claimButton.setEnabled(false);
            setPriceViewVisible(false);
            setDiscountViewVisible(false);
            setRegularViewVisible(false);
            return;
        }
        // areEqual compares by value, so a true from any Boolean instance matches.
        if (Intrinsics.areEqual(success, Boolean.TRUE)) {
            ActivitySuperPrizeBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            binding2.claimButton.setEnabled(true);
            // Hides the no-product group and lets updateProductView choose between the discount
            // and regular prices. The claim button stays enabled even if that method finds no
            // detail to show.
            setPriceViewVisible(false);
            updateProductView();
            return;
        }
        if (Intrinsics.areEqual(success, Boolean.FALSE)) {
            ActivitySuperPrizeBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            // Hides both price groups before showing the no-product group, so that only this group
            // stays visible.
            binding3.claimButton.setEnabled(false);
            setDiscountViewVisible(false);
            setRegularViewVisible(false);
            setPriceViewVisible(true);
        }
    }

    private final void showDiscountPrice(ProductSubsDetail product) {
        ActivitySuperPrizeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        // The unit string comes from the discount type and not from the regular period type.
        String strPeriodUnit = periodUnit(product.getDiscountType());
        String strFormatPeriod = formatPeriod(product.getDiscountCount(), product.getDiscountType());
        String strFormatPeriod2 = formatPeriod(product.getCount(), product.getType());
        binding.discountCycleText.setText(String.format(getString(R.string.super_prize_discount_format), Arrays.copyOf(new Object[]{strFormatPeriod}, 1)));
        binding.discountPriceText.setText(product.getDiscountFormatPrice());
        // Five arguments are passed in this order: discount price, discount period, regular price,
        // regular period, and the discount unit. For a 3-month discount on a yearly plan this
        // gives the discount price, "3-" plus the month string, the regular price, the year string
        // and the month string.
        binding.discountDetailsText.setText(String.format(getString(R.string.super_prize_discount_details_des_format), Arrays.copyOf(new Object[]{product.getDiscountFormatPrice(), strFormatPeriod, product.getFormatPrice(), strFormatPeriod2, strPeriodUnit}, 5)));
    }

    private final void showRegularPrice(ProductSubsDetail product) {
        ActivitySuperPrizeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        binding.originalPriceText.setText(product.getFormatPrice());
        String strPeriodUnit = periodUnit(product.getType());
        // A count of 1 or less leaves the count blank. Count 1 with YEAR yields ("", year string),
        // while count 3 with MONTH yields ("3", month string) for the cycle format.
        String countStr = product.getCount() > 1 ? String.valueOf(product.getCount()) : "";
        TextView textView = binding.subscriptionCycleText;
        String string = getString(R.string.super_prize_subscription_cycle_format);
        String strFormat = String.format(string, Arrays.copyOf(new Object[]{countStr, strPeriodUnit}, 2));
        textView.setText(strFormat);
    }

    /**
     * Each of the three visibility setters maps true and false to two fixed visibility values, and
     * each needs the binding that onCreate sets.
     */
    private final void setDiscountViewVisible(boolean visible) {
        ActivitySuperPrizeBinding binding = this.binding;
        if (binding != null) {
            binding.discountGroup.setVisibility(visible ? 0 : 4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }

    private final void setRegularViewVisible(boolean visible) {
        ActivitySuperPrizeBinding binding = this.binding;
        if (binding != null) {
            binding.originalPriceGroup.setVisibility(visible ? 0 : 4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }

    private final void setPriceViewVisible(boolean visible) {
        ActivitySuperPrizeBinding binding = this.binding;
        if (binding != null) {
            binding.noProductGroup.setVisibility(visible ? 0 : 4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }

    private final String periodUnit(PeriodType type) {
        // YEAR, MONTH and WEEK map to their own strings, and every other period type falls back to
        // the day string.
        switch (type) {
            case YEAR:
                return getString(R.string.year);
            case MONTH:
                return getString(R.string.month);
            case WEEK:
                return getString(R.string.week);
            default:
                return getString(R.string.day);
        }
    }

    /**
     * The count and a hyphen are prefixed only when count is above 1. (2, WEEK) gives "2-" plus
     * the week string, while (1, WEEK) or (0, WEEK) gives the week string alone.
     */
    private final String formatPeriod(int count, PeriodType type) {
        StringBuilder sb2 = new StringBuilder();
        if (count > 1) {
            sb2.append(count).append("-");
        }
        sb2.append(periodUnit(type));
        String string = sb2.toString();
        return string;
    }

    /**
     * Does nothing until onSuccess has selected a product. The click is logged before the purchase
     * starts.
     */
    private final void startPurchase() {
        Product product = this.selectedProduct;
        if (product == null) {
            return;
        }
        VipAnalytics.INSTANCE.logPurchaseClick(this, getIapGuideShow(), "discount", product, getExtraFrom());
        VipManager.INSTANCE.launchPurchase(this, product, false, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                invoke(bool.booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean z) {
                // Only success has an effect: the shared callback receives true, the success event
                // is logged and the screen closes. A false result leaves the screen open.
                if (z) {
                    Function1<Boolean, Unit> callback = BuyVipActivity.Companion.getCallback();
                    if (callback != null) {
                        callback.invoke(true);
                    }
                    VipAnalytics.INSTANCE.logEvent(SuperPrizeActivity.this, "discount_success");
                    SuperPrizeActivity.this.close();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding has to be inflated and set before initUi, because bindClicks and every
        // visibility setter read it. startPurchaseLoad comes last, so the views exist when the
        // query starts.
        super.onCreate(savedInstanceState);
        ActivitySuperPrizeBinding binding = ActivitySuperPrizeBinding.inflate(getLayoutInflater());
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        setContentView(binding.getRoot());
        initUi();
        startPurchaseLoad();
    }
}
