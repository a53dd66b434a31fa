/*
 * Shows a subscription paywall: four feature descriptions followed by subscription products priced
 * from Play Billing offer phases, with a buy button, restore, legal links and a close button that
 * appears after a delay. Callers open it through Companion.start, which parks a static result
 * callback; that callback gets true after a successful purchase or restore, and false when the
 * activity is destroyed while finishing with the callback still set. VipManager.subscribe delivers
 * products to onSuccess, which fills ProductAdapter and enables buying, and the adapter reports
 * whether the selected row has a free trial so the button label follows. Closing goes through
 * tryClose, which may first offer a one-time DetainDialog for a discounted product, and finish()
 * only takes effect while canFinish is true.
 */
package com.ai.vip;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.core.support.callback.QueryResultCallback;
import sdk.core.billing.model.BillingError;
import app.core.support.i18n.SubscriptionPeriod;
import analytics.client.api.Analytics;
import common.data.local.prefs.ModulePrefs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.common.activity.H5Activity;
import com.ai.vip.binding.ActivityBuyVipBinding;
import com.ai.vip.binding.AdapterDescriptionBinding;
import com.ai.vip.binding.AdapterProductEmptyBinding;
import com.ai.vip.binding.BatchUploadRunnable;
import com.ai.vip.binding.SpaceItemBinding;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductDetail;
import org.syvato.billing.model.ProductSubsDetail;

public final class BuyVipActivity extends AppCompatActivity implements QueryResultCallback {
    /**
     * Shared across instances through Companion; every path here that invokes it sets it to null
     * right afterwards, so a later path does not report a second result.
     */
    private static Function1<? super Boolean, Unit> callback;

    /** The stored result callback, for the Kotlin dialogs (they cannot reach the Companion field). */
    @SuppressWarnings("unchecked")
    public static Function1<Boolean, Unit> getCallback() {
        return (Function1<Boolean, Unit>) callback;
    }
    public static final Companion Companion = new Companion();
    /**
     * First product from the second query in initProducts; only tryClose reads it, both to decide
     * on and to fill the discount dialog.
     */
    private Product selectedProduct;
    private ProductAdapter adapterProduct;
    /**
     * Gate for finish(): set true in onResume and after a successful purchase, and false in
     * onPause.
     */
    private boolean canFinish;
    /**
     * Set once the discount dialog has been shown, so later close attempts skip straight to
     * finish().
     */
    private boolean discountChecked;
    private ActivityBuyVipBinding binding;
    /**
     * Lazy because getIntent() has no value while fields are initialised; falls back to "Inapp"
     * when the extra is absent.
     */
    private final Lazy<String> guideShow = LazyKt.lazy(() -> {
        String value = getIntent().getStringExtra("iap_guide_show");
        return value == null ? "Inapp" : value;
    });
    private final Lazy<String> from = LazyKt.lazy(() -> {
        String value = getIntent().getStringExtra("extra_from");
        return value == null ? "" : value;
    });
    /**
     * Main-thread handler for the delayed close-button reveal; onDestroy removes its pending
     * posts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True while the close button is still hidden; tryClose does nothing until it turns false.
     */
    private boolean loading = true;

    private String getGuideShow() {
        return guideShow.getValue();
    }

    private String getFrom() {
        return from.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBuyVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Draws the layout under a transparent status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        adapterProduct = new ProductAdapter(this, new SelectionListener() {
            @Override
            public void onSelected(boolean hasFreeTrial) {
                binding.buttonBuy.setText(hasFreeTrial
                        ? getString(Strings.guide_sub_product_button_free)
                        : getString(Strings.guide_sub_product_button));
            }
        });
        binding.rvVipPrices.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        binding.rvVipPrices.setAdapter(adapterProduct);
        // This activity is the QueryResultCallback, so the product list arrives in onSuccess or
        // onError below.
        VipManager.INSTANCE.subscribe(this,
                "internal subscription,internal subscription page", null, null, this);
        // Buy stays unclickable and grey until onSuccess gets at least one product.
        binding.buttonBuy.setClickable(false);
        binding.buttonBuy.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#AAAAAA")));
        binding.buttonBuy.setOnClickListener(view -> {
            Product product = adapterProduct.getSelectedProduct();
            // Null when the list is empty or the selection points past it, so the click does
            // nothing.
            if (product == null) {
                return;
            }
            VipAnalytics.INSTANCE.logPurchaseClick(this, getGuideShow(), product.getProductId(), product, getFrom());
            VipManager.INSTANCE.launchPurchase(this, product, false, success -> {
                if (success) {
                    Function1<Boolean, Unit> listener = Companion.getCallback();
                    if (listener != null) {
                        listener.invoke(Boolean.TRUE);
                    }
                    Companion.setCallback(null);
                    VipAnalytics.INSTANCE.logEvent(this, product.getProductId() + "_success");
                    // Forces the gate open so this finish() is not dropped even if the activity
                    // has been paused since its last onResume.
                    canFinish = true;
                    finish();
                }
                return Unit.INSTANCE;
            });
        });
        binding.closeView.setOnClickListener(view -> tryClose());
        // Restore re-queries the store; the result is posted to the main looper before any toast
        // or view work.
        binding.restoreView.setOnClickListener(view -> VipManager.INSTANCE.queryProducts(this, result -> {
            new Handler(Looper.getMainLooper()).post(() -> {
                Toast.makeText(this, result ? Strings.restoreSuccessFully : Strings.restoreFail,
                        Toast.LENGTH_SHORT).show();
                if (result) {
                    Function1<Boolean, Unit> listener = Companion.getCallback();
                    if (listener != null) {
                        listener.invoke(Boolean.TRUE);
                    }
                    Companion.setCallback(null);
                    finish();
                }
            });
            return Unit.INSTANCE;
        }));
        binding.tvPrivacyPolicy.setOnClickListener(view -> H5Activity.startActivity(
                this,
                "https://app.example/privacy-policy",
                getString(Strings.privacyPolicy)));
        binding.tvTermsOfUse.setOnClickListener(view -> H5Activity.startActivity(
                this,
                "https://app.example/terms-of-service",
                getString(Strings.termOfUse)));
        // Count how many times the subscription page has been opened
        ModulePrefs prefs = ModulePrefs.INSTANCE;
        // tryClose compares this running count with a remotely supplied threshold.
        prefs.putInt("IAPModule", this, "in_time", prefs.getInt("IAPModule", this, "in_time", 0) + 1);
        loading = true;
        binding.closeView.setVisibility(View.INVISIBLE);
        // The delay is in seconds: 3 posts the reveal after 3000 ms; zero or less shows the close
        // button at once.
        long delay = VipManager.INSTANCE.getSkipDelay();
        if (delay > 0L) {
            handler.postDelayed(() -> {
                loading = false;
                binding.closeView.setVisibility(View.VISIBLE);
            }, delay * 1000L);
        } else {
            loading = false;
            binding.closeView.setVisibility(View.VISIBLE);
        }
        initProducts();
    }

    /**
     * Calls finish() for users who are already VIP; otherwise runs a second query whose only
     * effect here is remembering the first product. Errors are ignored and leave selectedProduct
     * null, which makes tryClose finish without the dialog.
     */
    private void initProducts() {
        if (VipManager.INSTANCE.getVipState().isVip()) {
            finish();
            return;
        }
        VipManager.INSTANCE.subscribe(this, "Subscription Page Redemption", null, null,
                new QueryResultCallback() {
                    @Override
                    public void onSuccess(List<Product> productList) {
                        if (productList != null && productList.size() > 0) {
                            selectedProduct = productList.get(0);
                        }
                    }

                    @Override
                    public void onError(BillingError billingErrorModel) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing() keeps a destroy caused by a configuration change from reporting false; a
        // success path that already cleared the callback also skips this.
        Function1<? super Boolean, Unit> listener = callback;
        if (listener != null && isFinishing()) {
            listener.invoke(Boolean.FALSE);
            callback = null;
        }
        // Drops the pending close-button reveal so it cannot touch views after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        // Calls made while paused are ignored.
        if (canFinish) {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rules as the close button, including the loading lock and the
        // discount dialog.
        tryClose();
    }

    /**
     * Receives the list from the subscribe call in onCreate.
     */
    @Override
    public void onSuccess(List<Product> productList) {
        if ((productList != null ? productList.size() : 0) > 0) {
            // Buying is enabled only for a non-empty list; an empty list leaves the button grey
            // and unclickable.
            binding.buttonBuy.setClickable(true);
            binding.buttonBuy.setBackgroundTintList(null);
        }
        // A null list is passed as empty, which switches the adapter into its single empty-row
        // mode.
        adapterProduct.setProducts(productList == null ? CollectionsKt.<Product>emptyList() : productList);
        VipAnalytics.INSTANCE.logGuideShow(this, getGuideShow(), productList, getFrom());
    }

    @Override
    public void onError(BillingError billingErrorModel) {
        // Logs the page view with no products even when the query fails.
        VipAnalytics.INSTANCE.logGuideShow(this, getGuideShow(), CollectionsKt.emptyList(), getFrom());
    }

    @Override
    protected void onResume() {
        super.onResume();
        canFinish = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        canFinish = false;
    }

    /**
     * Example with the fallback threshold 2: on the first open the counter is 1, so the page
     * closes at once; from the second open on, 2 >= 2, so a discounted first plan is offered once
     * before closing.
     */
    private void tryClose() {
        if (loading) {
            return;
        }
        // Mode 1 always closes directly; 1 is the fallback when the open counter is unread, and
        // the threshold falls back to 2.
        if (AppState.INSTANCE.getState().getMode() != 1 && !discountChecked
                && ModulePrefs.INSTANCE.getInt("IAPModule", this, "in_time", 1)
                >= Analytics.INSTANCE.getInt("LHc9tge", 2)) {
            Product product = selectedProduct;
            ProductDetail productDetail;
            List<ProductSubsDetail> details = null;
            if (product != null && (productDetail = product.getProductDetail()) != null) {
                details = productDetail.getSubsDetails();
            }
            // No product, no subscription details, or a first plan without a discount all close
            // without the dialog.
            if (details == null || details.isEmpty() || !details.get(0).hasDiscount()) {
                finish();
                return;
            }
            // Set before showing, so this activity instance offers the dialog only once.
            discountChecked = true;
            ArrayList<Product> items = CollectionsKt.arrayListOf(selectedProduct);
            DetainDialog dialog = new DetainDialog(this, items);
            // Only a purchase closes the page; dismissing leaves it open, and the next close
            // attempt finishes because discountChecked is set.
            dialog.setResultCallback(purchased -> {
                if (purchased) {
                    finish();
                }
                return Unit.INSTANCE;
            });
            dialog.show();
        } else {
            finish();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the callback before starting, so it replaces any callback left by an earlier
         * launch.
         */
        public final void start(Context context, String from, String guideShow,
                                Function1<? super Boolean, Unit> callback) {
            setCallback(callback);
            Intent intent = new Intent(context, BuyVipActivity.class);
            intent.putExtra("extra_from", from);
            intent.putExtra("iap_guide_show", guideShow);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        public final void setCallback(Function1<? super Boolean, Unit> callback) {
            BuyVipActivity.callback = callback;
        }

        @SuppressWarnings("unchecked")
        public final Function1<Boolean, Unit> getCallback() {
            return (Function1<Boolean, Unit>) BuyVipActivity.callback;
        }
    }

    /**
     * Rows run as descriptions at 0..n-1 (n = 4), a divider at n, then products from n+1; with no
     * products a single empty row sits at n+1.
     */
    public static final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int selectedPosition;
        private final int TYPE_DESCRIPTION = 0;
        /**
         * Set only by setProducts, so before the first result the list shows just the descriptions
         * and the divider.
         */
        private boolean noProducts;
        private final Context context;
        private final SelectionListener callback;
        private final int TYPE_PRODUCT = 1;
        private final int TYPE_EMPTY = 2;
        private final int TYPE_DIVIDER = 3;
        private final List<Product> products;
        private final String[] descriptions;

        public ProductAdapter(Context context, SelectionListener callback) {
            this.context = context;
            this.callback = callback;
            products = new ArrayList<>();
            descriptions = new String[]{
                    context.getString(Strings.vip_description1),
                    context.getString(Strings.vip_description2),
                    context.getString(Strings.vip_description3),
                    context.getString(Strings.vip_description4)
            };
        }

        public final Product getSelectedProduct() {
            // Maps a row position to a product index: with n = 4, row 5 is product 0; getOrNull
            // returns null when the index is out of range.
            return CollectionsKt.getOrNull(products, selectedPosition - descriptions.length - 1);
        }

        public final void setProducts(List<? extends Product> value) {
            noProducts = value.isEmpty();
            products.clear();
            products.addAll(value);
            // Each new list resets the selection to its first product row.
            selectedPosition = descriptions.length + 1;
            notifyDataSetChanged();
        }

        public final Context getContext() {
            return context;
        }

        @Override
        public int getItemCount() {
            if (noProducts) {
                // With n = 4: no products gives 6 rows (4 + divider + empty); 3 products give 8,
                // with products at rows 5 to 7.
                return descriptions.length + 2;
            } else {
                return descriptions.length + products.size() + 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position < descriptions.length) {
                return TYPE_DESCRIPTION;
            } else if (position == descriptions.length) {
                return TYPE_DIVIDER;
            } else if (products.size() > 0) {
                return TYPE_PRODUCT;
            } else {
                return TYPE_EMPTY;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ProductViewHolder) {
                ProductViewHolder productHolder = (ProductViewHolder) holder;
                // Reads the position at click time because the bound position can be stale; a full
                // rebind redraws both the old and the new selected row.
                productHolder.getBinding().getRoot().setOnClickListener(view -> {
                    selectedPosition = holder.getAdapterPosition();
                    notifyDataSetChanged();
                });
                String currencyCode = "";
                String formattedPrice = "";
                String period = "";
                int countFree = 0;
                // Prices come only from the first offer's pricing phases.
                List<ProductDetails.SubscriptionOfferDetails> offers =
                        products.get(position - descriptions.length - 1).getProductDetails().getSubscriptionOfferDetails();
                List<ProductDetails.PricingPhase> pricingPhases;
                if (offers != null && !offers.isEmpty()
                        && !(pricingPhases = offers.get(0).getPricingPhases().getPricingPhaseList()).isEmpty()) {
                    Iterator<ProductDetails.PricingPhase> iterator = pricingPhases.iterator();
                    while (iterator.hasNext()) {
                        ProductDetails.PricingPhase phase = iterator.next();
                        // Recurrence mode 2 is a finite recurring phase. A free one is the trial;
                        // a paid one sets only price and currency. Any other phase sets price,
                        // currency and period. Later phases overwrite earlier ones, so for a free
                        // trial followed by a monthly plan, countFree holds the trial's day count
                        // and the monthly phase supplies price and period.
                        if (phase.getRecurrenceMode() == 2) {
                            // A free finite phase is the trial; its length is the free count
                            if (phase.getPriceAmountMicros() == 0L) {
                                countFree = SubscriptionPeriod.parse(phase.getBillingPeriod()).toDays();
                                continue;
                            }
                            currencyCode = phase.getPriceCurrencyCode();
                            formattedPrice = VipAnalytics.INSTANCE.formatPrice(
                                    VipAnalytics.INSTANCE.microsToSeconds(phase.getPriceAmountMicros()));
                            continue;
                        }
                        currencyCode = phase.getPriceCurrencyCode();
                        formattedPrice = VipAnalytics.INSTANCE.formatPrice(
                                VipAnalytics.INSTANCE.microsToSeconds(phase.getPriceAmountMicros()));
                        period = VipAnalytics.INSTANCE.formatPeriod(context,
                                SubscriptionPeriod.parse(phase.getBillingPeriod()).toDays());
                    }
                }
                BatchUploadRunnable binding = productHolder.getBinding();
                // A trial row shows the price in its description and the trial length as the
                // headline; otherwise the headline is price plus "/" followed by the period.
                if (countFree > 0) {
                    binding.tvUseDescription.setText(
                            context.getString(Strings.freeUseDes, currencyCode + formattedPrice, period));
                    binding.tvUseCount.setText(context.getString(Strings.freeUse, countFree));
                    binding.tvPeriod.setText("");
                } else {
                    binding.tvUseDescription.setText(context.getString(Strings.normalUseDes));
                    binding.tvUseCount.setText(currencyCode + formattedPrice + "/");
                    binding.tvPeriod.setText(period);
                }

                // Each rebind of the selected row reports its trial flag, which keeps the buy
                // button label in step with the selection.
                if (selectedPosition == position) {
                    binding.tvUseDescription.setVisibility(View.VISIBLE);
                    binding.container.setBackgroundResource(Drawables.bg_vip_product_selected);
                    if (countFree > 0) {
                        callback.onSelected(true);
                    } else {
                        callback.onSelected(false);
                    }
                } else {
                    binding.tvUseDescription.setVisibility(View.GONE);
                    binding.container.setBackgroundResource(Drawables.bg_vip_product);
                }
                // The divider shows only on the first product row, index 0.
                binding.divider.setVisibility(position - descriptions.length - 1 > 0 ? View.GONE : View.VISIBLE);
            } else if (holder instanceof DescriptionViewHolder && position < descriptions.length) {
                ((DescriptionViewHolder) holder).getBinding().tvDescription.setText(descriptions[position]);
            }
        }

        /**
         * Any view type other than description, product or divider, including TYPE_EMPTY, gets the
         * empty placeholder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_DESCRIPTION) {
                return new DescriptionViewHolder(AdapterDescriptionBinding.inflate(inflater, parent, false));
            } else if (viewType == TYPE_PRODUCT) {
                return new ProductViewHolder(BatchUploadRunnable.inflate(inflater, parent, false));
            } else if (viewType == TYPE_DIVIDER) {
                return new DividerViewHolder(SpaceItemBinding.inflate(inflater, parent, false));
            } else {
                return new EmptyViewHolder(AdapterProductEmptyBinding.inflate(inflater, parent, false));
            }
        }
    }

    /**
     * Placeholder row shown when the product list is empty; it binds no data.
     */
    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(AdapterProductEmptyBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Holds the binding so onBindViewHolder can set the description text.
     */
    public static final class DescriptionViewHolder extends RecyclerView.ViewHolder {
        private final AdapterDescriptionBinding binding;

        public DescriptionViewHolder(AdapterDescriptionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final AdapterDescriptionBinding getBinding() {
            return binding;
        }
    }

    /**
     * Holds the product row binding that onBindViewHolder fills with price, trial and selection
     * state.
     */
    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        private final BatchUploadRunnable binding;

        public ProductViewHolder(BatchUploadRunnable binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final BatchUploadRunnable getBinding() {
            return binding;
        }
    }

    /**
     * Spacer row between the descriptions and the products; it binds no data.
     */
    public static final class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(SpaceItemBinding binding) {
            super(binding.getRoot());
        }
    }

    /**
     * Called on each bind of the selected product row, with true when that product has a free
     * trial phase.
     */
    public interface SelectionListener {
        void onSelected(boolean hasFreeTrial);
    }
}
