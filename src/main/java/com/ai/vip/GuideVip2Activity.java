/*
 * Shows a subscription offer screen that asks VipManager for products, fills up to two price
 * cards, and buys or restores through VipManager. Product results come back through onSuccess or
 * onError, which enable the buy button, pick the first product as the default selection and bind
 * the prices. A launcher stores a static Boolean callback before starting the screen; a successful
 * purchase or restore invokes it with true and clears it, and a finishing destroy reports false
 * only if it is still set. The close button and back key stay inactive until the configured skip
 * delay has passed.
 */
package com.ai.vip;

import app.core.support.callback.QueryResultCallback;
import sdk.core.billing.model.BillingError;


import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.Slide;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.common.activity.H5Activity;
import com.ai.vip.binding.ActivityGuideVip2Binding;

import java.util.List;
import java.util.Locale;

import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductDetail;
import org.syvato.billing.model.ProductSubsDetail;

public final class GuideVip2Activity extends AppCompatActivity implements QueryResultCallback {
    /**
     * Holds the static launcher; its accessors read and write the same static pendingCallback, so
     * every instance of this screen shares one callback.
     */
    public static final GuideLauncher Companion = new GuideLauncher(null);
    /**
     * Static, so the callback is stored before the activity exists and is replaced by each later
     * launch; it is set to null once it has been invoked.
     */
    private static Function1<? super Boolean, Unit> pendingCallback;

    private ActivityGuideVip2Binding binding;
    private Product primaryProduct;
    private Product secondaryProduct;
    private Product selectedProduct;
    private ExitDialog exitDialog;

    /**
     * Resolved on first use from the intent extra and then cached; it is read by the show and
     * purchase-click analytics calls.
     */
    private final Lazy guideShowKey = LazyKt.lazy(new GuideShowKeyProvider());

    {
        // The image URL extra is wrapped lazily but never kept or read here
        LazyKt.lazy(new ImageUrlProvider());
    }

    /**
     * Bound to the main looper so the delayed skip-enable runs on the UI thread; its pending
     * messages are removed in onDestroy.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts true so that back presses are ignored until setLoading(false) runs, either right away
     * or after the skip delay.
     */
    private boolean isLoading = true;

    private final class GuideShowKeyProvider extends Lambda<String> implements Function0<String> {
        GuideShowKeyProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            String stringExtra = GuideVip2Activity.this.getIntent().getStringExtra("iap_guide_show");
            // A missing extra falls back to the fixed analytics key rather than passing null to
            // VipAnalytics.
            if (stringExtra == null) {
                return "sub_guide_show2";
            }
            return stringExtra;
        }
    }

    private final class ImageUrlProvider extends Lambda<String> implements Function0<String> {
        ImageUrlProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            return GuideVip2Activity.this.getIntent().getStringExtra("iap_img_url");
        }
    }

    public static final class GuideLauncher {
        private GuideLauncher() {
        }

        public GuideLauncher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores the callback first, then starts the screen with the source, analytics key and
         * image URL as extras.
         */
        public final void launch(Context context, String str, String str2, String str3, Function1<? super Boolean, Unit> callback) {
            GuideVip2Activity.Companion.setCallback(callback);
            Intent intent = new Intent(context, GuideVip2Activity.class);
            intent.putExtra("extra_from", str);
            intent.putExtra("iap_guide_show", str2);
            intent.putExtra("iap_img_url", str3);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
            // started from a context that is not itself an activity.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        }

        public final void setCallback(Function1<? super Boolean, Unit> callback) {
            GuideVip2Activity.setCallback(callback);
        }

        public final Function1<Boolean, Unit> getCallback() {
            return GuideVip2Activity.getCallback();
        }
    }

    private final String getGuideShowKey() {
        return (String) this.guideShowKey.getValue();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding has to be inflated and set as content before any of the view lookups below;
        // each later null check throws if binding is unset.
        ActivityGuideVip2Binding inflatedBinding = ActivityGuideVip2Binding.inflate(getLayoutInflater());
        this.binding = inflatedBinding;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(inflatedBinding.getRoot());
        // Matched by dispatchDestroy at the end of onDestroy.
        LifecycleDispatcher.INSTANCE.dispatchCreate();

        // Integer.MIN_VALUE lets the window draw the system bar background, 67108864 clears
        // translucent status, and 8192 requests dark status bar icons; together with the
        // transparent color the layout shows under the status bar.
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().clearFlags(67108864);
        getWindow().getDecorView().setSystemUiVisibility(8192);
        getWindow().setStatusBarColor(0);
        getWindow().setEnterTransition(new Slide());

        // Passes this activity as the QueryResultCallback, so the product query answers through
        // onSuccess or onError below.
        VipManager.INSTANCE.subscribe(this, "Guidepages,Guidepages2", "new user", "new user", this);

        ActivityGuideVip2Binding guideBinding = this.binding;
        if (guideBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The buy button stays disabled and grey until onSuccess receives a non-empty product list
        // and clears the tint.
        guideBinding.buyButton.setClickable(false);

        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.buyButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#AAAAAA")));

        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideVip2Activity.onBuyClick(GuideVip2Activity.this, view);
            }
        });
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideVip2Activity.onSkipClick(GuideVip2Activity.this, view);
            }
        });
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.restoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideVip2Activity.onRestoreClick(GuideVip2Activity.this, view);
            }
        });
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideVip2Activity.onPrivacyPolicyClick(GuideVip2Activity.this, view);
            }
        });
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.termsOfUseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideVip2Activity.onTermsClick(GuideVip2Activity.this, view);
            }
        });
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.product1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideVip2Activity.onPrimaryProductClick(GuideVip2Activity.this, view);
            }
        });
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.product2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GuideVip2Activity.onSecondaryProductClick(GuideVip2Activity.this, view);
            }
        });

        // Hides the close view and blocks back presses; the branch below decides when they come
        // back.
        setLoading(true);
        // The delay is in seconds: a value of 3 posts hideLoading after 3000 ms, while zero or a
        // negative value shows the close view at once.
        long delaySeconds = VipManager.INSTANCE.getSkipDelay();
        if (delaySeconds > 0L) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    GuideVip2Activity.hideLoading(GuideVip2Activity.this);
                }
            }, delaySeconds * 1000L);
        } else {
            setLoading(false);
        }
    }

    /**
     * Keeps isLoading and the close view's visibility in step, because onBackPressed reads the
     * flag while the user sees the view.
     */
    private final void setLoading(boolean z) {
        isLoading = z;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Visibility 4 is INVISIBLE, which hides the close view but keeps its space in the layout,
        // and 0 is VISIBLE.
        binding.closeView.setVisibility(z ? 4 : 0);
    }

    /**
     * Fills each price card only when its product has at least one subscription detail, and uses
     * only the first detail of each product; a card with no usable detail is neither filled nor
     * made visible here.
     */
    private final void bindPrices() {
        Product primaryProduct = this.primaryProduct;
        if (primaryProduct != null) {
            ProductDetail productDetail = primaryProduct.getProductDetail();
            List<ProductSubsDetail> subsDetails = productDetail != null ? productDetail.getSubsDetails() : null;
            if (subsDetails != null && !subsDetails.isEmpty()) {
                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this.binding.product1Container.setVisibility(0);
                ProductSubsDetail productSubsDetail = subsDetails.get(0);
                if (productSubsDetail != null) {
                    ActivityGuideVip2Binding priceBinding = this.binding;
                    if (priceBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    priceBinding.price1Text.setText(productSubsDetail.getFormatPrice().toString());

                    ActivityGuideVip2Binding periodBinding = this.binding;
                    if (periodBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView periodText = periodBinding.period1Text;
                    String period;
                    // Builds the period label from the count and the lowercased, capitalized type
                    // text: a count of 3 with type text MONTH gives "3-Month", while a count of 1
                    // gives just "Month".
                    if (productSubsDetail.getCount() > 1) {
                        period = productSubsDetail.getCount() + "-" + kotlin.text.StringsKt.capitalize(productSubsDetail.getType().toString().toLowerCase(Locale.ROOT));
                    } else {
                        period = kotlin.text.StringsKt.capitalize(productSubsDetail.getType().toString().toLowerCase(Locale.ROOT));
                    }
                    periodText.setText(period);
                    // The free-trial line is only made visible when the detail has a free period;
                    // its text uses the same count-dash-type form, for example "7-Day".
                    if (productSubsDetail.hasFree()) {
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView freeText = this.binding.freeText1;
                        freeText.setVisibility(0);
                        freeText.setText(getString(R.string.guide_free_tips, productSubsDetail.getFreeCount() + "-" + kotlin.text.StringsKt.capitalize(productSubsDetail.getFreeType().toString().toLowerCase(Locale.ROOT))));
                    }

                    if (this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this.binding.autoRecommend1Text.setText(getString(R.string.super_prize_auto_renewable));
                }
            }
        }
        // The second card repeats the same steps with the second product's views; secondaryProduct
        // stays null unless the list had two or more entries.
        Product secondaryProduct = this.secondaryProduct;
        if (secondaryProduct != null) {
            ProductDetail productDetail2 = secondaryProduct.getProductDetail();
            List<ProductSubsDetail> subsDetails2 = productDetail2 != null ? productDetail2.getSubsDetails() : null;
            if (subsDetails2 != null && !subsDetails2.isEmpty()) {
                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this.binding.product2Container.setVisibility(0);
                ProductSubsDetail productSubsDetail2 = subsDetails2.get(0);
                if (productSubsDetail2 != null) {
                    ActivityGuideVip2Binding priceBinding2 = this.binding;
                    if (priceBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    priceBinding2.price2Text.setText(productSubsDetail2.getFormatPrice().toString());

                    ActivityGuideVip2Binding periodBinding2 = this.binding;
                    if (periodBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView periodText2 = periodBinding2.period2Text;
                    String period2;
                    if (productSubsDetail2.getCount() > 1) {
                        period2 = productSubsDetail2.getCount() + "-" + kotlin.text.StringsKt.capitalize(productSubsDetail2.getType().toString().toLowerCase(Locale.ROOT));
                    } else {
                        period2 = kotlin.text.StringsKt.capitalize(productSubsDetail2.getType().toString().toLowerCase(Locale.ROOT));
                    }
                    periodText2.setText(period2);
                    if (productSubsDetail2.hasFree()) {
                        if (this.binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView = this.binding.freeText2;
                        textView.setVisibility(0);
                        textView.setText(getString(R.string.guide_free_tips, productSubsDetail2.getFreeCount() + "-" + kotlin.text.StringsKt.capitalize(productSubsDetail2.getFreeType().toString().toLowerCase(Locale.ROOT))));
                    }

                    if (this.binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this.binding.autoRecommend2Text.setText(getString(R.string.super_prize_auto_renewable));
                }
            }
        }
    }

    @Override
    public void onSuccess(List<Product> list) {
        // A null or empty list leaves the buy button disabled and no product selected, but the
        // show event and bindPrices below still run.
        if (list != null && !list.isEmpty()) {
            ActivityGuideVip2Binding buttonBinding = this.binding;
            if (buttonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            buttonBinding.buyButton.setClickable(true);
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            this.binding.buyButton.setBackgroundTintList(null);
            // The first product becomes both the primary card and the default selection, so the
            // button text is set before any card is tapped.
            selectedProduct = primaryProduct = list.get(0);
            updateButtonText();
            // Entries past the second are ignored; this screen only has two cards.
            if (list.size() > 1) {
                secondaryProduct = list.get(1);
            }
        }
        // Logged for every result, including an empty or null list, so each show of the guide is
        // counted.
        VipAnalytics.logGuideShow$default(VipAnalytics.INSTANCE, this, getGuideShowKey(), list, null, 8, null);
        // Runs after both product fields are assigned, since bindPrices reads them to decide which
        // cards to fill.
        bindPrices();
    }

    @Override
    public void onError(BillingError billingError) {
        // A failed query is logged as a show with an empty list, and the price text reports that
        // no products are available; the buy button stays disabled.
        VipAnalytics.logGuideShow$default(VipAnalytics.INSTANCE, this, getGuideShowKey(), kotlin.collections.CollectionsKt.emptyList(), null, 8, null);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.binding.priceDescText.setText(getString(R.string.no_products));
    }

    @Override
    public void onBackPressed() {
        // While loading the back key does nothing; after that it opens the exit dialog instead of
        // leaving directly.
        if (isLoading) {
            return;
        }
        showExitDialog();
    }

    /**
     * Uses the selected product's first subscription detail: a free period chooses the free-plan
     * label, any other detail the continue label. A null selection or one without details leaves
     * the button text as it was.
     */
    private final void updateButtonText() {
        Product product = this.selectedProduct;
        if (product != null) {
            ProductDetail productDetail = product.getProductDetail();
            List<ProductSubsDetail> subsDetails = productDetail != null ? productDetail.getSubsDetails() : null;
            if (subsDetails != null && !subsDetails.isEmpty()) {
                ProductSubsDetail productSubsDetail = subsDetails.get(0);
                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this.binding.buyButton.setText(getString(productSubsDetail.hasFree() ? R.string.guide_sub_product_button_free_plan : R.string.buy_continue));
                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                this.binding.priceDescText.setText(getString(R.string.guide_sub_product_common_subscription_rule));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the exit dialog here so its window is not left attached to an activity that is
        // being destroyed.
        Dialog dialog = this.exitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Function1<? super Boolean, Unit> callback = pendingCallback;
        // Only a real finish reports false; a destroy without finishing, such as a configuration
        // change, keeps the callback for the recreated screen. A purchase or restore that already
        // succeeded has cleared it, so the caller is never told both true and false.
        if (callback != null && isFinishing()) {
            callback.invoke(Boolean.FALSE);
            pendingCallback = null;
        }
        super.onDestroy();
        // Drops a hideLoading post that has not run yet, so it cannot touch views after the screen
        // is gone.
        mainHandler.removeCallbacksAndMessages(null);
        LifecycleDispatcher.INSTANCE.dispatchDestroy();
    }

    private final void showExitDialog() {
        // The dialog and its listeners are built once and reused by later back presses and close
        // taps.
        if (exitDialog == null) {
            ExitDialog newDialog = new ExitDialog(this);
            // Confirming only dismisses the dialog, so the user stays on the offer screen.
            newDialog.setConfirmListener(new DismissAction(newDialog));
            final class ExitCallback extends Lambda implements Function0 {
                ExitCallback() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    leavePage();
                    return Unit.INSTANCE;
                }

                /**
                 * Cancelling records a skip event and finishes the screen, which leads onDestroy
                 * to report false to the pending callback.
                 */
                public final void leavePage() {
                    tracking.event.log.core.EventTracker.track("MoneySkipClick");
                    GuideVip2Activity.this.finish();
                }
            }
            newDialog.setCancelCallback(new ExitCallback());
            exitDialog = newDialog;
        }
        // Showing a dialog for an activity that is finishing or destroyed would fail, so in that
        // case nothing is shown.
        if (!isFinishing() && !isDestroyed()) {
            Dialog dialog = exitDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    private static final void onBuyClick(final GuideVip2Activity guideVip2Activity, View view) {
        guideVip2Activity.purchaseSelected();
    }

    private static final void onSkipClick(final GuideVip2Activity guideVip2Activity, View view) {
        // With the feature disabled the close button leaves at once without the dialog or the skip
        // event.
        if (!VipManager.INSTANCE.isFeatureEnabled()) {
            guideVip2Activity.finish();
            return;
        }
        tracking.event.log.core.EventTracker.track("MoneySkipClick");
        guideVip2Activity.showExitDialog();
    }

    private static final void onRestoreClick(final GuideVip2Activity guideVip2Activity, View view) {
        // Receives a Boolean from VipManager: true shows the success toast, reports true to the
        // pending callback, clears it and closes the screen; false only shows the failure toast
        // and leaves the screen open.
        final class RestoreCallback extends Lambda implements Function1 {
            RestoreCallback() {
                super(1);
            }

            private void showResult(GuideVip2Activity activity, boolean z) {
                // The last argument 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, z ? R.string.restoreSuccessFully : R.string.restoreFail, 0).show();
                if (z) {
                    Function1<Boolean, Unit> callback = GuideVip2Activity.Companion.getCallback();
                    if (callback != null) {
                        callback.invoke(Boolean.TRUE);
                    }
                    GuideVip2Activity.Companion.setCallback(null);
                    activity.finish();
                }
            }

            public final void onResult(final boolean z) {
                // Posting to the main looper runs the toast and finish on the UI thread, whichever
                // thread delivers the result.
                new Handler(Looper.getMainLooper()).post(() -> showResult(guideVip2Activity, z));
            }

            @Override
            public Object invoke(Object obj) {
                onResult(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }
        }

        VipManager.INSTANCE.queryProducts(guideVip2Activity, new RestoreCallback());
    }

    private static final void onPrivacyPolicyClick(final GuideVip2Activity guideVip2Activity, View view) {
        // Opens the in-app web page with the localized page title; the terms link below does the
        // same with its own title.
        H5Activity.startActivity(guideVip2Activity, "https://app.example/privacy-policy", guideVip2Activity.getString(R.string.privacyPolicy));
    }

    private static final void onTermsClick(final GuideVip2Activity guideVip2Activity, View view) {
        H5Activity.startActivity(guideVip2Activity, "https://app.example/terms-of-service", guideVip2Activity.getString(R.string.termOfUse));
    }

    private static final void onPrimaryProductClick(final GuideVip2Activity guideVip2Activity, View view) {
        // Selects the first card, marks it with the selected background, dims the other card's
        // period text, then updates the button for the new choice.
        guideVip2Activity.selectedProduct = guideVip2Activity.primaryProduct;
        if (guideVip2Activity.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        guideVip2Activity.binding.product1Container.setBackgroundResource(R.drawable.bg_vip_product_selected);

        if (guideVip2Activity.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        guideVip2Activity.binding.product2Container.setBackgroundResource(R.drawable.bg_vip_product);

        if (guideVip2Activity.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        guideVip2Activity.binding.period1Text.setTextColor(Color.parseColor("#000000"));

        if (guideVip2Activity.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        guideVip2Activity.binding.period2Text.setTextColor(Color.parseColor("#E2E3E2"));

        guideVip2Activity.updateButtonText();
    }

    private static final void onSecondaryProductClick(final GuideVip2Activity guideVip2Activity, View view) {
        // If no second product was loaded the selection becomes null, so the button text is left
        // alone and a buy tap does nothing.
        guideVip2Activity.selectedProduct = guideVip2Activity.secondaryProduct;
        if (guideVip2Activity.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        guideVip2Activity.binding.product2Container.setBackgroundResource(R.drawable.bg_vip_product_selected);

        if (guideVip2Activity.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        guideVip2Activity.binding.product1Container.setBackgroundResource(R.drawable.bg_vip_product);

        if (guideVip2Activity.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        guideVip2Activity.binding.period2Text.setTextColor(Color.parseColor("#000000"));

        if (guideVip2Activity.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        guideVip2Activity.binding.period1Text.setTextColor(Color.parseColor("#E2E3E2"));

        guideVip2Activity.updateButtonText();
    }

    private static final void hideLoading(final GuideVip2Activity guideVip2Activity) {
        guideVip2Activity.setLoading(false);
    }

    private final void purchaseSelected() {
        // With nothing selected, which happens until onSuccess gets a non-empty list, a tap does
        // nothing and logs nothing.
        final Product product = this.selectedProduct;
        if (product != null) {
            tracking.event.log.core.EventTracker.track("MoneyButtonClick");
            // Kept in a Ref holder so the local PurchaseCallback class can read the success key
            // chosen here when the purchase result arrives.
            final Ref.ObjectRef<String> successKey = new Ref.ObjectRef<>();
            successKey.element = "";
            String clickKey;
            // Compared with equals against the primary product; any other selection, including the
            // second card, uses the second pair of keys.
            if (Intrinsics.areEqual(product, this.primaryProduct)) {
                successKey.element = "sub_guide_success1";
                clickKey = "sub_guide_click1";
            } else {
                successKey.element = "sub_guide_success2";
                clickKey = "sub_guide_click2";
            }
            // The click event uses the same guide key as the show event, so both can be matched to
            // one guide screen.
            VipAnalytics.logPurchaseClick$default(VipAnalytics.INSTANCE, this, getGuideShowKey(), clickKey, product, null, 16, null);
            final class PurchaseCallback extends Lambda implements Function1 {
                PurchaseCallback() {
                    super(1);
                }

                public final void onResult(boolean z) {
                    // Only success acts: it logs the success key, reports true, clears the
                    // callback and finishes; a false result leaves the screen open for another
                    // try.
                    if (z) {
                        VipAnalytics.INSTANCE.logEvent(GuideVip2Activity.this, successKey.element);
                        Function1<Boolean, Unit> callback = GuideVip2Activity.Companion.getCallback();
                        if (callback != null) {
                            callback.invoke(Boolean.TRUE);
                        }
                        GuideVip2Activity.Companion.setCallback(null);
                        GuideVip2Activity.this.finish();
                    }
                }

                @Override
                public Object invoke(Object obj) {
                    onResult(((Boolean) obj).booleanValue());
                    return Unit.INSTANCE;
                }
            }

            // The callback is called with the purchase outcome as a Boolean and turns it into the
            // success steps above.
            VipManager.INSTANCE.launchPurchase(this, product, true, new PurchaseCallback());
        }
    }

    /**
     * Backs GuideLauncher.getCallback; returns null once a success path or a finishing destroy has
     * used the callback.
     */
    public static final Function1 getCallback() {
        return pendingCallback;
    }

    /**
     * Backs GuideLauncher.setCallback; passing null is how each success path prevents onDestroy
     * from reporting false afterwards.
     */
    public static final void setCallback(Function1 callback) {
        pendingCallback = callback;
    }
}
