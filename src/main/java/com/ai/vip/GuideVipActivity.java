/*
 * Shows a subscription offer screen and reports whether the user bought or restored a
 * subscription. onCreate registers this activity with VipManager as its QueryResultCallback:
 * onSuccess takes the first product, unlocks the buy button and renders its pricing phases, and
 * onError shows a no-products message. Purchase and restore results go to a static result callback
 * that Companion.start stores before launching. That callback gets true on success, or false when
 * the activity finishes without one, and is cleared after either call. The close control and the
 * back key stay blocked until a configured delay has passed.
 */
package com.ai.vip;

import app.core.support.callback.QueryResultCallback;
import sdk.core.billing.model.BillingError;
import app.core.support.i18n.SubscriptionPeriod;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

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
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ai.common.activity.H5Activity;
import com.ai.vip.binding.ActivityGuideVipBinding;
import com.ai.vip.binding.ProductItemBinding;
import com.android.billingclient.api.ProductDetails;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductDetail;
import org.syvato.billing.model.ProductSubsDetail;

public final class GuideVipActivity extends AppCompatActivity implements QueryResultCallback {
    public static final Companion Companion = new Companion(null);

    private ActivityGuideVipBinding binding;

    /**
     * Reads the "iap_guide_show" extra on first use rather than in the constructor, so getIntent
     * is only called once the activity is running; it falls back to "sub_guide_show" and tags
     * every analytics call as the placement.
     */
    private final Lazy guideShow;
    /**
     * First product delivered to onSuccess; it stays null until then, and while it is null
     * startPurchase and bindProductDetails do nothing.
     */
    private Product product;
    /**
     * Built on the first showExitDialog call and reused afterwards; onDestroy dismisses it.
     */
    private ExitDialog dialog;
    /**
     * Runs the delayed showSkipButton on the main thread; onDestroy drops its pending posts so the
     * runnable never touches a destroyed activity.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts true so back presses are ignored from construction; only setSkipHidden changes it,
     * keeping it in step with the close view.
     */
    private boolean backBlocked = true;

    /**
     * Static so it outlives the Companion.start call and reaches the new activity instance; a
     * single slot, so a second start replaces an earlier callback.
     */
    private static Function1<? super Boolean, Unit> resultCallback;

    private static final void openPrivacyPolicy(GuideVipActivity guideVipActivity, View view) {
        H5Activity.startActivity(guideVipActivity, "https://app-docs.example/privacy-policy", guideVipActivity.getString(R.string.privacyPolicy));
    }

    private static final void showSkipButton(GuideVipActivity guideVipActivity) {
        guideVipActivity.setSkipHidden(false);
    }

    private static final void openTerms(GuideVipActivity guideVipActivity, View view) {
        H5Activity.startActivity(guideVipActivity, "https://app-docs.example/terms-of-service", guideVipActivity.getString(R.string.termOfUse));
    }

    public GuideVipActivity() {
        new LinkedHashMap<>();
        this.guideShow = LazyKt.lazy(new Function0() {
            public final String invoke() {
                String stringExtra = GuideVipActivity.this.getIntent().getStringExtra("iap_guide_show");
                return stringExtra == null ? "sub_guide_show" : stringExtra;
            }
        });
        // the image url is resolved lazily but the result is not kept
        LazyKt.lazy(new Function0() {
            public final String invoke() {
                String stringExtra = GuideVipActivity.this.getIntent().getStringExtra("iap_img_url");
                return stringExtra == null ? "" : stringExtra;
            }
        });
    }

    private final String getGuideShow() {
        return (String) this.guideShow.getValue();
    }

    /**
     * Fills the product card and the buy button from this.product. It exits early when the product
     * has no subscription details, and otherwise shows the card and reads only the first offer's
     * pricing phases. Later phases overwrite values from earlier ones, so the last matching phase
     * wins.
     */
    private final void bindProductDetails() {
        List list;
        ProductSubsDetail productSubsDetail;
        Product product = this.product;
        if (product != null) {
            int i;
            ProductDetail productDetail = product.getProductDetail();
            if (productDetail != null) {
                list = productDetail.getSubsDetails();
            } else {
                list = null;
            }
            // The flag i is 1 for a null or empty details list; the check below then skips all
            // rendering and the card stays hidden.
            if (list == null || list.isEmpty()) {
                i = 1;
            } else {
                i = 0;
            }
            if (!(i != 0) && (productSubsDetail = (ProductSubsDetail) list.get(0)) != null) {
                this.binding.productContainer.getRoot().setVisibility(0);
                // i2 holds the trial length in days, str the currency code, str2 the formatted
                // price and str3 the period text. If no phase sets them they stay 0 or empty, and
                // the texts below show those values.
                int i2 = 0;
                String str = "";
                String str2 = str;
                String str3 = str2;
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = product.getProductDetails().getSubscriptionOfferDetails();
                if (offerDetails != null && !offerDetails.isEmpty()) {
                    List phases = offerDetails.get(0).getPricingPhases().getPricingPhaseList();
                    if (!phases.isEmpty()) {
                        Iterator it = phases.iterator();
                        while (it.hasNext()) {
                            ProductDetails.PricingPhase pricingPhase = (ProductDetails.PricingPhase) it.next();
                            // finite recurring phase: a zero price is the free trial length, otherwise a reduced price
                            if (pricingPhase.getRecurrenceMode() == 2) {
                                if (pricingPhase.getPriceAmountMicros() == 0) {
                                    i2 = SubscriptionPeriod.parse(pricingPhase.getBillingPeriod()).toDays();
                                } else {
                                    str = pricingPhase.getPriceCurrencyCode();
                                    VipAnalytics vipAnalytics = VipAnalytics.INSTANCE;
                                    str2 = vipAnalytics.formatPrice(vipAnalytics.microsToSeconds(pricingPhase.getPriceAmountMicros()));
                                }
                            } else {
                                str = pricingPhase.getPriceCurrencyCode();
                                VipAnalytics vipAnalytics2 = VipAnalytics.INSTANCE;
                                str2 = vipAnalytics2.formatPrice(vipAnalytics2.microsToSeconds(pricingPhase.getPriceAmountMicros()));
                                VipAnalytics vipAnalytics3 = VipAnalytics.INSTANCE;
                                str3 = vipAnalytics3.formatPeriod(this, SubscriptionPeriod.parse(pricingPhase.getBillingPeriod()).toDays());
                            }
                        }
                    }
                }
                ActivityGuideVipBinding activityGuideVipBinding;
                // A free-trial product shows the trial days plus the later price and period.
                // Otherwise the price line is the currency code joined to the formatted price with
                // no space, then a slash; for example, "USD" and "9.99" give "USD9.99/", with the
                // period in the extra text.
                if (productSubsDetail.hasFree()) {
                    activityGuideVipBinding = this.binding;
                    activityGuideVipBinding.buttonBuy.setText(getString(R.string.guide_sub_product_button_free_plan));
                    ProductItemBinding productItemBinding = this.binding.productContainer;
                    StringBuilder sb = new StringBuilder();
                    sb.append(str);
                    sb.append(str2);
                    productItemBinding.description.setText(getString(R.string.freeUseDes, sb.toString(), str3));
                    productItemBinding.priceText.setText(getString(R.string.freeUse, Integer.valueOf(i2)));
                    productItemBinding.extraText.setText("");
                } else {
                    activityGuideVipBinding = this.binding;
                    activityGuideVipBinding.buttonBuy.setText(getString(R.string.buy_continue));
                    ProductItemBinding productItemBinding2 = this.binding.productContainer;
                    productItemBinding2.description.setText(getString(R.string.normalUseDes));
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(str);
                    sb2.append(str2);
                    sb2.append("/");
                    productItemBinding2.priceText.setText(sb2.toString());
                    productItemBinding2.extraText.setText(str3);
                }
                // The same subscription rule text is shown whichever branch ran.
                this.binding.tvPriceDes.setText(getString(R.string.guide_sub_product_common_subscription_rule));
            }
        }
    }

    /**
     * The confirm action only dismisses the dialog, so the user stays on the offer. The cancel
     * action logs a skip and finishes, which makes onDestroy report false.
     */
    private final void showExitDialog() {
        if (this.dialog == null) {
            ExitDialog exitDialog = new ExitDialog(this);
            exitDialog.setConfirmListener(new Function0() {
                public final Object invoke() {
                    onConfirm();
                    return Unit.INSTANCE;
                }

                public final void onConfirm() {
                    exitDialog.dismiss();
                }
            });
            exitDialog.setCancelCallback(new Function0() {
                public final Object invoke() {
                    onCancel();
                    return Unit.INSTANCE;
                }

                public final void onCancel() {
                    tracking.event.log.core.EventTracker.track("MoneySkipClick");
                    GuideVipActivity.this.finish();
                }
            });
            this.dialog = exitDialog;
        }
        // Showing is skipped once the activity is finishing or destroyed, so the dialog is never
        // attached to a window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * The buy button stays unclickable until onSuccess, so this normally runs with a product set.
     */
    private static final void onPurchaseClick(GuideVipActivity guideVipActivity, View view) {
        guideVipActivity.startPurchase();
    }

    /**
     * With the feature disabled the screen closes at once without logging. Otherwise the skip is
     * logged and the exit dialog asks for confirmation.
     */
    private static final void onSkipClick(GuideVipActivity guideVipActivity, View view) {
        if (!VipManager.INSTANCE.isFeatureEnabled()) {
            guideVipActivity.finish();
            return;
        }
        tracking.event.log.core.EventTracker.track("MoneySkipClick");
        guideVipActivity.showExitDialog();
    }

    /**
     * Restore reuses queryProducts. Its result is posted to the main looper so the toast and
     * finish run on the UI thread, whatever thread delivers the result.
     */
    private static final void onRestoreClick(GuideVipActivity guideVipActivity, View view) {
        VipManager.INSTANCE.queryProducts(guideVipActivity, new Function1() {
            public Object invoke(Object obj) {
                onResult(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            }

            public final void onResult(boolean z) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public final void run() {
                        GuideVipActivity.onRestoreResult(guideVipActivity, z);
                    }
                });
            }
        });
    }

    /**
     * A toast shows either way. On success the callback gets true and is cleared before finish, so
     * onDestroy does not also report false; on failure the screen stays open.
     */
    private static final void onRestoreResult(GuideVipActivity guideVipActivity, boolean z) {
        Toast.makeText(guideVipActivity, z ? R.string.restoreSuccessFully : R.string.restoreFail, 0).show();
        if (z) {
            Function1<Boolean, Unit> callback = GuideVipActivity.Companion.getResultCallback();
            if (callback != null) {
                callback.invoke(Boolean.TRUE);
            }
            GuideVipActivity.Companion.setResultCallback(null);
            guideVipActivity.finish();
        }
    }

    /**
     * Blocks back presses and hides the close view together, or allows both.
     */
    private final void setSkipHidden(boolean z) {
        this.backBlocked = z;
        this.binding.closeView.setVisibility(z ? 4 : 0);
    }

    /**
     * Logs the click, then launches the purchase. Only a successful result logs success, reports
     * true, clears the callback and finishes; a failed result leaves the user on the screen with
     * the callback still set.
     */
    private final void startPurchase() {
        Product product = this.product;
        if (product != null) {
            tracking.event.log.core.EventTracker.track("MoneyButtonClick");
            VipAnalytics.logPurchaseClick$default(VipAnalytics.INSTANCE, this, getGuideShow(), "sub_guide", product, null, 16, null);
            VipManager.INSTANCE.launchPurchase(this, product, true, new Function1() {
                public Object invoke(Object obj) {
                    onResult(((Boolean) obj).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void onResult(boolean z) {
                    if (z) {
                        VipAnalytics.INSTANCE.logEvent(GuideVipActivity.this, "sub_guide_success");
                        Function1<Boolean, Unit> callback = GuideVipActivity.Companion.getResultCallback();
                        if (callback != null) {
                            callback.invoke(Boolean.TRUE);
                        }
                        GuideVipActivity.Companion.setResultCallback(null);
                        GuideVipActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * A null or empty list leaves the button disabled and the card hidden. Otherwise only the
     * first product is kept, and clearing the tint removes the gray set in onCreate.
     */
    @Override
    public void onSuccess(List<Product> list) {
        boolean z;
        if (list == null || list.isEmpty()) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            this.binding.buttonBuy.setClickable(true);
            this.binding.buttonBuy.setBackgroundTintList(null);
            this.product = (Product) list.get(0);
            bindProductDetails();
            VipAnalytics.logGuideShow$default(VipAnalytics.INSTANCE, this, getGuideShow(), list, null, 8, null);
        }
    }

    /**
     * The guide impression is still logged, with an empty product list; the buy button stays
     * disabled.
     */
    @Override
    public void onError(BillingError billingError) {
        VipAnalytics.logGuideShow$default(VipAnalytics.INSTANCE, this, getGuideShow(), CollectionsKt.emptyList(), null, 8, null);
        this.binding.tvPriceDes.setText(getString(R.string.no_products));
    }

    /**
     * While blocked, back does nothing; after that it opens the exit dialog instead of finishing
     * directly.
     */
    @Override
    public void onBackPressed() {
        if (this.backBlocked) {
            return;
        }
        showExitDialog();
    }

    /**
     * The binding is assigned before anything else because every callback and listener here reads
     * it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityGuideVipBinding inflate = ActivityGuideVipBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        LifecycleDispatcher.INSTANCE.dispatchCreate();
        // Makes the status bar fully transparent, adjusts the window flags and slides the screen
        // in.
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.getDecorView().setSystemUiVisibility(8192);
        window.setStatusBarColor(0);
        window.setEnterTransition(new Slide());
        // Registers this activity as the QueryResultCallback, so onSuccess or onError fills in the
        // product later.
        VipManager.INSTANCE.subscribe(this, "Guidepages", "new user", "new user", this);
        this.binding.productContainer.getRoot().setVisibility(8);
        this.binding.buttonBuy.setClickable(false);
        // A gray tint marks the button as unavailable until a product arrives.
        this.binding.buttonBuy.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#AAAAAA")));
        this.binding.buttonBuy.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                GuideVipActivity.onPurchaseClick(GuideVipActivity.this, view);
            }
        });
        this.binding.closeView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                GuideVipActivity.onSkipClick(GuideVipActivity.this, view);
            }
        });
        this.binding.restoreView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                GuideVipActivity.onRestoreClick(GuideVipActivity.this, view);
            }
        });
        this.binding.tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                GuideVipActivity.openPrivacyPolicy(GuideVipActivity.this, view);
            }
        });
        this.binding.tvTermsOfUse.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                GuideVipActivity.openTerms(GuideVipActivity.this, view);
            }
        });
        // The skip delay is in seconds and converted to milliseconds; for example, 3 schedules
        // showSkipButton after 3000 ms. A zero or negative delay shows the close view at once.
        setSkipHidden(true);
        long skipDelay = VipManager.INSTANCE.getSkipDelay();
        if (skipDelay > 0) {
            this.handler.postDelayed(new Runnable() {
                public final void run() {
                    GuideVipActivity.showSkipButton(GuideVipActivity.this);
                }
            }, skipDelay * 1000);
        } else {
            setSkipHidden(false);
        }
    }

    /**
     * Dismissing the dialog here keeps it from outliving its window.
     */
    @Override
    protected void onDestroy() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // False is reported only when the activity is really finishing, not when it is destroyed
        // for recreation; success paths have already cleared the callback, so it is never called
        // twice.
        Function1 callback = resultCallback;
        if (callback != null && isFinishing()) {
            callback.invoke(Boolean.FALSE);
            resultCallback = null;
        }
        super.onDestroy();
        this.handler.removeCallbacksAndMessages((Object) null);
        LifecycleDispatcher.INSTANCE.dispatchDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static accessors over the single shared callback slot, used by the Companion and the result
     * paths.
     */
    public static final void setResultCallback(Function1 callback) {
        resultCallback = callback;
    }

    public static final Function1 getResultCallback() {
        return resultCallback;
    }

    /**
     * Entry point for opening the offer screen with a callback for the outcome.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the callback before starting the activity so the new instance can report to it,
         * and passes the three strings as intent extras. A launch flag is added when the context
         * is not an Activity.
         */
        public final void start(Context context, String str, String str2, String str3, Function1<? super Boolean, Unit> callback) {
            GuideVipActivity.Companion.setResultCallback(callback);
            Intent intent = new Intent(context, GuideVipActivity.class);
            intent.putExtra("extra_from", str);
            intent.putExtra("iap_guide_show", str2);
            intent.putExtra("iap_img_url", str3);
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        }

        public final void setResultCallback(Function1<? super Boolean, Unit> callback) {
            GuideVipActivity.setResultCallback(callback);
        }

        public final Function1<Boolean, Unit> getResultCallback() {
            return GuideVipActivity.getResultCallback();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
