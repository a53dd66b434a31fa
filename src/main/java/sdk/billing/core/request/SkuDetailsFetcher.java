/*
 * Queries product details for a list of SKUs one after another, starting each request only when
 * the previous one answers. The same callback object is reused for every request and advances the
 * shared currentIndex. Each answer also updates the purchase record through PurchaseRepository.
 */
package sdk.billing.core.request;

import sdk.billing.core.ByteArrayHelper;
import sdk.core.billing.model.BillingError;
import app.core.support.i18n.SkuQuery;
import sdk.billing.core.response.purchase.PurchaseResponse;
import sdk.commerce.billing.analytics.event.PurchaseEvent;
import sdk.commerce.billing.analytics.report.PurchaseRepository;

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
                             final PurchaseEvent record,
                             final List<SkuQuery> skus, final Listener listener) {
    // The list must be non-empty; calling fetchAll again on this instance resets currentIndex
    // under any run still in progress.
    currentIndex = 0;
    SkuQuery sku = skus.get(0);
    final List purchases = new ArrayList();
    fetchOne(context, sku, new ProductRequest.Callback() {

      @Override
      public final void onSuccess(PurchaseResponse purchase) {
        purchases.add(purchase);
        // fetch the next one
        if (!fetchNext()) {
          // If this was the last query, the run ends with onDone; the record is updated only after
          // the next request has already been started.
          listener.onDone();
        }
        PurchaseRepository.applyPurchaseResult(record, new BillingError(BillingResultCode.OK));
      }

      @Override
      public final void onError(BillingError error) {
        if (!skus.isEmpty() && skus.size() > 0) {
          skus.get(0);
        }
        // fetch the next one
        if (!fetchNext()) {
          // A failing last query ends the run through listener.onSuccess with that error, so
          // earlier outcomes show up only in the record.
          listener.onSuccess(error);
        }
        PurchaseRepository.applyPurchaseResult(record, error);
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
