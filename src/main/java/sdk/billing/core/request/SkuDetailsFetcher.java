package sdk.billing.core.request;

import sdk.billing.core.ByteArrayHelper;
import sdk.core.billing.model.BillingError;
import app.core.support.i18n.SkuQuery;
import app.core.support.purchase.model.PurchaseDetails;
import app.core.support.tracking.model.PurchaseRecord;
import app.core.support.tracking.report.PurchaseReporter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.syvato.billing.enmus.BillingResultCode;

public final class SkuDetailsFetcher {
  static {
    ByteArrayHelper.decode(new byte[]{}, new byte[]{});
  }

  /**
   * Query the details of a single SKU.
   *
   * @param sku    query sku.
   * @param cb     request callback.
   */
  private static void fetchOne(final Context context, SkuQuery sku,
                               ProductRequest.Callback cb) {
    ProductRequest request = new ProductRequest(context, sku.sku, sku.planId);
    request.query(cb);
  }

  private int currentIndex;

  /**
   * Query SKU details by the query list one-to-one.
   *
   * @param skus     queries.
   * @param listener query callback.
   */
  public final void fetchAll(final Context context,
                             final PurchaseRecord record,
                             final List<SkuQuery> skus, final Listener listener) {
    currentIndex = 0;
    SkuQuery sku = skus.get(0);
    final List purchases = new ArrayList();
    fetchOne(context, sku, new ProductRequest.Callback() {

      @Override
      public final void onSuccess(PurchaseDetails purchase) {
        purchases.add(purchase);
        // fetch the next one
        if (!fetchNext()) {
          listener.onDone();
        }
        PurchaseReporter.applyPurchaseResult(record, new BillingError(BillingResultCode.OK));
      }

      @Override
      public final void onError(BillingError error) {
        if (!skus.isEmpty() && skus.size() > 0) {
          skus.get(0);
        }
        // fetch the next one
        if (!fetchNext()) {
          listener.onSuccess(error);
        }
        PurchaseReporter.applyPurchaseResult(record, error);
      }

      private boolean fetchNext() {
        currentIndex++;
        if (currentIndex < skus.size()) {
          SkuQuery sku = skus.get(currentIndex);
          fetchOne(context, sku, this);
          return true;
        }
        return false;
      }
    });
  }

  public interface Listener {
    void onSuccess(BillingError error);

    void onDone();
  }
}
