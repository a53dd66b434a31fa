/*
 * Keeps two process-wide static caches: product lists under a key joined from two strings, and
 * Purchase objects under their first product id. Lists are stored only when non-empty, and lookups
 * return null on a miss. findProductById ignores the keys and searches every cached list.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store;

import sdk.billing.core.ByteArrayHelper;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.syvato.billing.model.Product;

public final class ProductCache {

    private static final Map<String, Purchase> skuDetailsBySku = new HashMap<>();

    private static final Map<String, List<Product>> productsByKey = new HashMap<>();

    private static final String DEFAULT_KEY = ByteArrayHelper.decode(new byte[]{}, new byte[]{});

    /**
     * Scans lists in HashMap iteration order, so if two lists hold the same id, which product is
     * returned is not fixed.
     */
    public static Product findProductById(String id) {
        for (List<Product> products : productsByKey.values()) {
            for (Product product : products) {
                if (product.getProductId().equals(id)) {
                    return product;
                }
            }
        }
        return null;
    }

    public static List<Product> getProducts(String str, String str2) {
        return productsByKey.get(buildKey(str, str2));
    }

    public static void putProducts(String str, String str2, List<Product> list) {
        // A null or empty list is ignored, leaving any earlier list under that key in place.
        if (list != null && !list.isEmpty()) {
            productsByKey.put(buildKey(str, str2), list);
        }
    }

    public static Purchase getSkuDetails(String str) {
        return skuDetailsBySku.get(str);
    }

    public static void putSkuDetails(List<Purchase> list) {
        for (Purchase skuDetails : list) {
            // A later Purchase with the same first product id replaces the earlier one.
            skuDetailsBySku.put(skuDetails.getProducts().get(0), skuDetails);
        }
    }

    public static List<Purchase> getAllSkuDetails() {
        // Builds a new list from the map values, so callers can change it without changing the
        // cache.
        List arrayList = new ArrayList();
        for (Map.Entry entry : skuDetailsBySku.entrySet()) {
            arrayList.add(entry.getValue());
        }
        return arrayList;
    }

    // Joins both parts; falls back to the default key when both are null or empty.
    private static String buildKey(String str, String str2) {
        // Example: ("ab", null) and ("a", "b") both give "ab", so they share one cached list.
        StringBuilder sb = new StringBuilder();
        if (str != null) {
            sb.append(str);
        }
        if (str2 != null) {
            sb.append(str2);
        }
        if (TextUtils.isEmpty(sb)) {
            sb.append(DEFAULT_KEY);
        }
        return sb.toString();
    }
}
