/*
 * Shows a list of in-app credit products, loaded from BillingManager with "credits" passed as both
 * query arguments, under a five-image banner that loops. onCreate inflates the binding, then sets
 * up the product list, the banner and the click handlers in that order. The list adapter keeps two
 * things: the row the user picked, which is what gets bought, and a separate base product whose
 * price per credit drives the discount badges. A successful purchase shows a loading dialog and
 * closes the screen when the inventory listener fires or six seconds pass, whichever comes first.
 * The banner has one extra page at each end so it can wrap, and it moves forward every three
 * seconds while the activity is resumed.
 */
package com.ai.vip;

import sdk.billing.core.BillingManager;
import sdk.billing.core.ProductListCallback;
import sdk.core.billing.model.BillingError;
import app.core.support.callback.PurchaseListener2;
import app.core.support.callback.QueryResultCallback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.vip.binding.ActivityInappProductBinding;
import com.ai.vip.binding.ItemInappProductBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.syvato.billing.model.Product;
import org.syvato.billing.model.ProductDetail;
import org.syvato.billing.model.ProductInAppDetail;
import org.syvato.billing.model.PurchaseData;
import org.syvato.billing.protocol.product.ProductData;

/**
 * In-app credit products screen with a looping banner carousel and dots indicator.
 */
public final class InappProductActivity extends AppCompatActivity {

    /**
     * Static holder so callers can open the screen with
     * InappProductActivity.Companion.start(context).
     */
    public static final Companion Companion = new Companion();

    // ========================= Callback =========================
    public interface CreditsListener {
        /**
         * Receives the credit count of the row just tapped, so the activity can rewrite its
         * credits text.
         */
        void onCreditsChanged(int skuRedundancy);
    }

    // Banner List
    private final Integer[] bannerImages = {
            DrawableRes.bg_consume_1,
            DrawableRes.bg_consume_2,
            DrawableRes.bg_consume_3,
            DrawableRes.bg_consume_4,
            DrawableRes.bg_consume_5,
    };

    // ========================= Fields =========================
    private ActivityInappProductBinding binding;
    /**
     * Created in setupProductList before the query starts; onBuyClick reads the picked product
     * from it.
     */
    private ProductAdapter productAdapter;
    /**
     * Created on the first showLoading call and reused after that, so dismissLoading always
     * reaches the same dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * True between onResume and onPause; the auto-scroll task checks it both before moving and
     * before posting itself again.
     */
    private boolean resumed;

    // KEY: the same callback instance is added and later removed as listener
    private final ProductListCallback billingCallback = list -> finishAfterPurchase();

    // ========================= Lifecycle =========================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final View decor = getWindow().getDecorView();
        // Draw under status bar
        decor.setSystemUiVisibility(
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        // Make status bar transparent.
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);

        // The binding must exist before the three setup calls below, because each of them reads
        // views from it.
        binding = ActivityInappProductBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Besides building the list, this starts the product query, whose callback later fills the
        // adapter and tvCredits.
        setupProductList();
        setupBanner();
        bindClickListeners();

    }

    // ========================= UI bindings =========================
    private void bindClickListeners() {
        binding.closeView.setOnClickListener(v -> finish());
        binding.clContinue.setOnClickListener(v -> onBuyClick());
    }

    /**
     * Buys whatever row is picked; getSelectedProduct yields null while the list is empty.
     */
    private void onBuyClick() {
        BillingManager
                .getInstance(InappProductActivity.this)
                .purchase(InappProductActivity.this, productAdapter.getSelectedProduct(), new PurchaseData("", ""), new PurchaseListener2() {
                    @Override
                    public void onSuccess(String receipt) {
                        // Only a successful purchase leads to the wait-and-close path; on an error
                        // the screen stays open as it is.
                        restartQuery();
                    }

                    @Override
                    public void onError(BillingError error) {

                    }
                });
    }

    // Waits for the purchase update and closes the screen after 6 seconds at the latest.
    private void restartQuery() {
        showLoading();
        // The same billingCallback instance is registered here and removed in finishAfterPurchase,
        // so it can be taken off again whichever trigger, listener or timeout, fires first.
        BillingManager.getInstance(this).addInventoryListener(billingCallback);
        // Fallback after 6000 ms; if the listener already closed the screen, the finishing check
        // in finishAfterPurchase makes this second call do nothing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> finishAfterPurchase(), 6000L);
    }

    private void finishAfterPurchase() {
        // After finish() the activity reports finishing, so a later trigger skips the dismiss, the
        // listener removal and a second finish.
        if (!isFinishing() && !isDestroyed()) {
            dismissLoading();
            BillingManager.getInstance(this).removeInventoryListener(billingCallback);
            finish();
        }
    }

    private void showLoading() {
        if (!isDestroyed() && !isFinishing()) {
            // Built once and kept in the field rather than per call.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, 0L, 2, null);
            }
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    private void dismissLoading() {
        // Still null if showLoading was skipped because the activity was already finishing or
        // destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void setupProductList() {
        // Each tap on a row rewrites the credits text with that row's credit count.
        productAdapter = new ProductAdapter(this, new CreditsListener() {
            @Override
            public void onCreditsChanged(int skuRedundancy) {
                Log.e("IAPHelper", "changed: " + skuRedundancy);
                binding.tvCredits.setText(getString(StringRes.buy_consume_credits, String.valueOf(skuRedundancy)));
            }
        });
        RecyclerView rv = binding.rlvConsume;
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setAdapter(productAdapter);

        // Using ItemDecoration with bottom offset to simulate spacing
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       int position,
                                       @NonNull RecyclerView parent) {
                // Only the bottom edge gets an offset, so every row, the last one included, has 4
                // dp of space below it.
                outRect.bottom = convertDp(InappProductActivity.this, 4);
            }
        });

        // The request starts after the adapter is attached; results come back through the callback
        // and replace the adapter's list.
        BillingManager.getInstance(InappProductActivity.this)
                .queryProductsWithNullableIds("credits", "credits", new QueryResultCallback() {
                    @Override
                    public void onSuccess(List<Product> inventory) {
                        // A null result becomes an empty list because setProducts iterates over
                        // its argument directly.
                        productAdapter.setProducts(inventory != null? inventory : CollectionsKt.emptyList());
                        if (null != inventory && inventory.size() > 0) {
                            // The first credits text comes from the first product of the
                            // unfiltered result, before any row is tapped.
                            binding.tvCredits.setText(getString(StringRes.buy_consume_credits, String.valueOf(inventory.get(0).getProductData().getSkuRedundancy())));
                        }
                    }

                    @Override
                    public void onError(@NonNull BillingError error) {
                        // Currently silent.
                    }
                });
    }

    private int convertDp(Context context, float value) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input; for
        // example 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px, and 4 dp at density 2.75
        // gives 11.5, cast to 11.
        return (int) (value * displayMetrics.density + 0.5f);
    }

    // ========================= Banner =========================
    private void setupBanner() {
        // The adapter reports n + 2 pages: page 0 repeats the last image and page n + 1 repeats
        // the first.
        BannerPagerAdapter adapter = new BannerPagerAdapter(bannerImages);
        binding.viewPager.setAdapter(adapter);
        // Starting at page 0 would show the copy of the last image instead of the first one.
        binding.viewPager.setCurrentItem(1, false); // đi vào item số 1 (slide thứ nhất)

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any scroll, including the automatic one, turns off swiping by hand, and nothing
                // here turns it back on.
                binding.viewPager.setUserInputEnabled(false);
            }

            @Override
            public void onPageSelected(int position) {
                // Wrap pages reach this too: page 0 matches no dot and page n + 1 would need dot
                // n, which does not exist, so no dot is lit until the jump below runs.
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Nếu người dùng vuốt về ảo cuối (position == 0) -> nhảy đến slide thật cuối
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // The jump skips animation and lands on the real page with the same image;
                    // with 5 images, page 0 goes to page 5 and page 6 goes to page 1, each then
                    // lighting the matching dot.
                    if (binding.viewPager.getCurrentItem() == 0) {
                        binding.viewPager.setCurrentItem(bannerImages.length , false);
                    }
                    // Nếu vuốt về ảo đầu (position == n+1), nhảy đến slide thật đầu
                    else if (binding.viewPager.getCurrentItem() == bannerImages.length + 1) {
                        binding.viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });

        // The dots must exist before updateIndicator(1) runs, or there would be no first dot to
        // light.
        addIndicatorDots();
        updateIndicator(1);
    }

    private void addIndicatorDots() {
        // One dot per real image; the two wrap pages get no dot.
        for (int i = 0; i < bannerImages.length; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(DrawableRes.indicator_inactive);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not converted from dp.
            params.setMargins(4, 0, 4, 0);
            dot.setLayoutParams(params);
            binding.indicatorContainer.addView(dot);
        }
    }

    private void updateIndicator(int position) {
        int childCount = binding.indicatorContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.indicatorContainer.getChildAt(i);
            if (child instanceof ImageView) {
                ImageView iv = (ImageView) child;
                // Page p lights dot p - 1, so page 1 lights the first dot and page 5 the fifth.
                if (i == position - 1) {
                    iv.setImageResource(DrawableRes.indicator_active);
                } else {
                    iv.setImageResource(DrawableRes.indicator_inactive);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag has to be set before scheduling, since the delayed task returns at once while
        // it is false.
        resumed = true;

        // Schedule auto scroll for ViewPager
        scheduleAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag ends the chain: the pending task sees it and neither scrolls nor posts
        // again.
        resumed = false;
    }

    private void scheduleAutoScroll() {
        // Posted on the ViewPager2, so it runs on the main thread after 3000 ms, and each run
        // posts the next one.
        binding.viewPager.postDelayed(() -> {
            if (!resumed) return;
            int nextItem = binding.viewPager.getCurrentItem() + 1;
            if (nextItem == binding.viewPager.getChildCount() - 1) {
                nextItem = 1;
            }
            // The move is animated; when it lands on the wrap page n + 1, the idle callback in
            // setupBanner moves it back to page 1.
            binding.viewPager.setCurrentItem(nextItem, true);
            if (resumed) scheduleAutoScroll();
        }, 3000);
    }

    // ========================= Inner Adapters & holders =========================
    public static final class ProductAdapter extends RecyclerView.Adapter<ProductViewHolder> {
        private final Context context;
        private final List<Product> products = new ArrayList<>();
        /**
         * Index into the filtered products list of the row the user picked; setProducts resets it
         * to 0.
         */
        private int selectedPosition;
        /**
         * Base for the discount badges: the product with the highest price per credit that
         * setProducts has seen, which may differ from the picked row and carries over between
         * calls.
         */
        private Product selectedProduct;
        /**
         * Highest price seen by setProducts, after dividing the raw amount by 1,000,000; it is
         * only ever raised, never lowered.
         */
        private double maxPrice;
        private final CreditsListener creditsListener;

        public ProductAdapter(Context context, CreditsListener creditsListener) {
            this.context = context;
            this.creditsListener = creditsListener;
        }

        public Product getSelectedProduct() {
            // getOrNull returns null instead of throwing when the index is outside the list.
            return CollectionsKt.getOrNull(products, selectedPosition);
        }

        @NonNull
        @Override
        public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductViewHolder(ItemInappProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
            // Positions past the end of the current list are left unbound.
            if (position >= products.size()) return;
            final Product product = products.get(position);

            holder.binding.getRoot().setOnClickListener(v -> {
                        // Reads the position when the click happens, because the position captured
                        // at bind time can be out of date by then.
                        selectedPosition = holder.getAdapterPosition();
                        creditsListener.onCreditsChanged(product.getProductData().getSkuRedundancy());
                    // A full rebind redraws the selection mark on every row, not just on the old
                    // and new picks.
                    notifyDataSetChanged();
            });

            if (selectedPosition == position) {
                holder.binding.ivSelect.setImageResource(DrawableRes.shape_inapp_product_true);
            } else {
                holder.binding.ivSelect.setImageResource(DrawableRes.shape_inapp_product_false);
            }

            holder.binding.tvAmount.setText(String.valueOf(product.getProductData().getSkuRedundancy()));
            holder.binding.tvPrice.setText(product.getProductDetail().getInAppDetail().getFormatPrice());

            // A row whose price equals maxPrice shows the best-value tag and no discount; both
            // sides come from the same division, so the exact match holds for that product.
            if (product.getProductDetail().getInAppDetail().getAmount() / 1000000d == maxPrice) {
                holder.binding.tvBestValue.setVisibility(View.VISIBLE);
                holder.binding.tvDiscount.setVisibility(View.GONE);
            } else {
                holder.binding.tvBestValue.setVisibility(View.GONE);
                // The base product gets no badge, since it would only be compared with itself.
                if (Objects.equals(product.getProductId(), selectedProduct != null ? selectedProduct.getProductId() : null)) {
                    holder.binding.tvDiscount.setVisibility(View.GONE);
                } else {

                    // Price per credit of this row; a credit count of zero or less counts as 1,
                    // which avoids dividing by zero.
                    final double selectedModel = product.getProductDetail().getInAppDetail().getAmount() / 1000000d / (product.getProductData().getSkuRedundancy() > 0 ? product.getProductData().getSkuRedundancy() : 1);

                    ProductDetail productDetail;
                    ProductInAppDetail inAppDetail;
                    final long baseAmount;
                    if (selectedProduct != null && (productDetail = selectedProduct.getProductDetail()) != null
                            && (inAppDetail = productDetail.getInAppDetail()) != null) {
                        baseAmount = inAppDetail.getAmount();
                    } else {
                        baseAmount = 0L;
                    }
                    // With no base product this stays 1 and baseAmount is 0, so baseModel is 0 and
                    // the badge is hidden below.
                    int baseSkuRedundancy = 1;
                    if (selectedProduct != null) {
                        ProductData productData = selectedProduct.getProductData();
                        if (productData != null) {
                            baseSkuRedundancy = productData.getSkuRedundancy();
                        }
                    }
                    final double baseModel = baseAmount / 1000000d / baseSkuRedundancy;

                    // The badge is hidden when either price per credit is not positive, for
                    // example when there is no base product.
                    if (selectedModel <= 0d || baseModel <= 0d) {
                        holder.binding.tvDiscount.setVisibility(View.GONE);
                    } else {
                        holder.binding.tvDiscount.setVisibility(View.VISIBLE);
                        // Percent saved compared with the base, rounded: base 9.99 for 100 credits
                        // costs 0.0999 each, this row 19.99 for 250 costs 0.07996 each, and
                        // (0.0999 − 0.07996) × 100 / 0.0999 ≈ 19.96, shown as "+20%".
                        holder.binding.tvDiscount.setText("+" + kotlin.math.MathKt.roundToInt(((baseModel - selectedModel) * 100 / baseModel)) + "%");
                    }
                }
            }
        }

        public Context getContext() {
            return context;
        }

        @Override
        public int getItemCount() {
            return products.size();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setProducts(List<? extends Product> newList) {
            if (newList.isEmpty()){}
            List<Product> tmp = new ArrayList<>();
            for (Product product : newList) {
                // Only in-app products are kept for display, but every product still feeds the
                // maxPrice and base-product checks below.
                if (product.getProductDetail().isInAppProduct()) {
                    tmp.add(product); // only in-app
                }
                final int skuRedundancy = product.getProductData().getSkuRedundancy();
                // The raw amount is divided by 1,000,000 to give the price compared with maxPrice.
                final double price = product.getProductDetail().getInAppDetail().getAmount() / 1000000d;
                if (price > maxPrice) {
                    maxPrice = price;
                }

                ProductDetail productDetail;
                ProductInAppDetail inAppDetail;
                final long selectedAmount;
                if (selectedProduct != null && (productDetail = selectedProduct.getProductDetail()) != null
                        && (inAppDetail = productDetail.getInAppDetail()) != null) {
                    selectedAmount = inAppDetail.getAmount();
                } else {
                    selectedAmount = 0L;
                }
                ProductData productData;
                final int selectedSkuRedundancy;
                if (selectedProduct != null && (productData = selectedProduct.getProductData()) != null) {
                    selectedSkuRedundancy = productData.getSkuRedundancy();
                } else {
                    selectedSkuRedundancy = 1;
                }

                // Keep the product with the highest price per credit as the comparison base
                if (skuRedundancy > 0 && selectedSkuRedundancy > 0
                        && price / skuRedundancy > selectedAmount / 1000000d / selectedSkuRedundancy) {
                    // With no base yet, selectedAmount is 0, so the first product with a positive
                    // price and credit count becomes the base; ties keep the earlier product
                    // because the test is strictly greater.
                    selectedProduct = product;
                }
            }

            // The list is cleared and refilled, so the adapter keeps the same list object.
            products.clear();
            products.addAll(tmp);
            // The selection goes back to the first row whenever a new list is set.
            selectedPosition = 0;
            notifyDataSetChanged();
        }
    }

    public static final class ProductViewHolder extends RecyclerView.ViewHolder {
        private final ItemInappProductBinding binding;

        public ProductViewHolder(@NonNull ItemInappProductBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public ItemInappProductBinding getBinding() {
            return binding;
        }
    }

    public final class BannerPagerAdapter extends RecyclerView.Adapter<BannerViewHolder> {
        private final Integer[] images;

        public BannerPagerAdapter(Integer[] images) {
            this.images = images;
        }

        @NonNull
        @Override
        public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_viewpager, parent, false);
            return new BannerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
            // With 5 images, pages 0 to 6 show images 4, 0, 1, 2, 3, 4, 0.
            int realPosition = getRealPosition(position);
            int resId = images[realPosition];
            holder.getImageView().setImageResource(resId);
        }

        // Trả về getItemCount() = n + 2 (hai ảo: đầu và cuối)
        @Override
        public int getItemCount() {
            return images.length + 2;
        }

        // Map vị trí hiển thị sang vị trí thực tế trong mảng `images`
        private int getRealPosition(int position) {
            if (position == 0) return images.length - 1;
            else if (position == getItemCount() - 1) return 0;
            else return position - 1;
        }
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // The image view is looked up once per holder, so binding a page only sets the
            // resource.
            imageView = itemView.findViewById(ViewIds.iv_content);
        }

        public ImageView getImageView() {
            return imageView;
        }
    }

    // ========================= Companion =========================
    public static final class Companion {
        private Companion() {
            /* no-op */
        }

        // Starts this Activity
        public void start(Context context) {
            Intent intent = new Intent(context, com.ai.vip.InappProductActivity.class);
            context.startActivity(intent);
        }
    }
}
