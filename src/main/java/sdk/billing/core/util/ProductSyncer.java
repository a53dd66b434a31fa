package sdk.billing.core.util;

import java.util.List;

import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.PurchaseSaveTask;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.PurchaseStore;
import app.referrer.AppContextHolder;
import org.syvato.billing.protocol.product.ProductData;
import sdk.billing.core.request.ProductListLoader;
import sdk.core.billing.model.BillingError;

/** Fetches the app's product list from the billing server at start and keeps it as the untagged list. */
public final class ProductSyncer {
    private static final ProductSyncer INSTANCE = new ProductSyncer();

    public static ProductSyncer getInstance() {
        return INSTANCE;
    }

    public void sync() {
        new ProductListLoader(AppContextHolder.getContext()).fetchProducts(AppContextHolder.getPackageName(),
                AppContextHolder.getChannel(), new ProductListLoader.Callback() {
                    @Override
                    public void onSuccess(List<ProductData> products) {
                        if (products != null && !products.isEmpty()) {
                            new PurchaseSaveTask(new PurchaseStore(AppContextHolder.getContext()), products, "", "").run();
                        }
                    }

                    @Override
                    public void onError(BillingError error) {
                    }
                });
    }
}
