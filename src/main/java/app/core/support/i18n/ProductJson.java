/*
 * Converts lists of ProductData and PriceEntry to and from JSON array text, one object per
 * element, with every field key produced at run time by ByteArrayHelper.decode. Parsing uses the
 * opt* getters, so a missing or mistyped field takes that getter's default instead of failing,
 * while a syntax error or a non-object element ends parsing. Serializing builds each object inside
 * its own try, so an element whose put throws JSONException is left out and the rest are still
 * written.
 */
package app.core.support.i18n;

import java.util.ArrayList;
import java.util.List;

import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.protocol.product.ProductData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductJson {
    /**
     * On JSONException the loop stops and the products parsed before the failing element are
     * returned; text that is not a JSON array gives an empty list.
     */
    public static List<ProductData> parseProducts(String productsJson) {
        List<ProductData> pList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(productsJson);
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject productJson = jsonArray.getJSONObject(i);
                ProductData p = new ProductData();
                p.setProductId(productJson.optString(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{})));
                // optInt yields 0 when the field is missing, so ProductType.valueOf receives 0 in
                // that case.
                p.setProductType(ProductType.valueOf(productJson.optInt(sdk.billing.core.ByteArrayHelper.decode
                        (new byte[]{}, new byte[]{}))));
                p.setVerifyType(productJson.optInt(sdk.billing.core.ByteArrayHelper.decode
                        (new byte[]{}, new byte[]{})));
                p.setSkuRedundancy(productJson.optInt(sdk.billing.core.ByteArrayHelper.decode
                        (new byte[]{}, new byte[]{})));
                p.setSubsDuration(productJson.optLong(sdk.billing.core.ByteArrayHelper.decode
                        (new byte[]{}, new byte[]{})));
                p.setExpiryTimeMillis(productJson.optLong(sdk.billing.core.ByteArrayHelper.decode
                        (new byte[]{}, new byte[]{})));
                p.setOldProductId(productJson.optString(sdk.billing.core.ByteArrayHelper.decode
                        (new byte[]{}, new byte[]{})));
                // optDouble yields NaN for a missing or non-numeric price; serializeProducts
                // writes such a NaN back as -1.
                p.setPrice(productJson.optDouble(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{})));
                p.setUnitId(productJson.optString(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{})));
                p.setVerified(productJson.optBoolean(sdk.billing.core.ByteArrayHelper.decode(new byte[]{},
                        new byte[]{})));
                p.setVerify(productJson.optBoolean(sdk.billing.core.ByteArrayHelper.decode
                        (new byte[]{}, new byte[]{})));
                p.setStrategyId(productJson.optString(sdk.billing.core.ByteArrayHelper.decode
                        (new byte[]{},
                                new byte[]{})));
                pList.add(p);
            }
        } catch (JSONException ignored) {
        }
        return pList;
    }

    /**
     * Returns null for a null list and "[]" for an empty one.
     */
    public static String serializeProducts(List<ProductData> productDataList) {
        if (productDataList == null) {
            return null;
        }
        JSONArray productsJson = new JSONArray();
        for (ProductData product : productDataList) {
            try {
                JSONObject productJson = new JSONObject();
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}), product.getProductId());
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                        product.getProductType().getValue());
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}), product.getVerifyType());
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}), product.getSubsDuration());
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}), product.getSkuRedundancy());
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}), product.getExpiryTimeMillis());
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}), product.getOldProductId());
                // JSONObject.put throws JSONException for NaN, which would drop the whole product,
                // so NaN is written as -1 instead.
                if (Double.valueOf(product.getPrice()).isNaN()) {
                    productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{},
                            new byte[]{}), -1);
                } else {
                    productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}), product.getPrice());
                }
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                        product.getUnitId());
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{},
                        new byte[]{}), product.isVerified());
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}),
                        product.isVerify());
                productJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}), product.getStrategyId());
                productsJson.put(productJson);
            } catch (JSONException ignored) {}
        }
        return productsJson.toString();
    }

    /**
     * Follows the same scheme as parseProducts: a failure keeps the entries read so far, and
     * missing fields become "" for the strings and NaN for price.
     */
    public static List<sdk.commerce.billing.analytics.event.PriceEntry> parseRecords(String prodPricesJson) {
        List<sdk.commerce.billing.analytics.event.PriceEntry> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(prodPricesJson);
            int size = jsonArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject priceEntryJson = jsonArray.getJSONObject(i);
                sdk.commerce.billing.analytics.event.PriceEntry priceEntry = new sdk.commerce.billing.analytics.event.PriceEntry();
                priceEntry.tierId = priceEntryJson.optString(sdk.billing.core.ByteArrayHelper.decode
                        (new byte[]{}, new byte[]{}));
                priceEntry.price = priceEntryJson.optDouble
                        (sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                priceEntry.priceId = priceEntryJson.optString(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}));
                list.add(priceEntry);
            }
        } catch (JSONException ignored) {}
        return list;
    }

    /**
     * A NaN or infinite price makes put throw, so that record is left out of the result.
     */
    public static String serializeRecords(List<sdk.commerce.billing.analytics.event.PriceEntry> list) {
        JSONArray jsonArray = new JSONArray();
        for (sdk.commerce.billing.analytics.event.PriceEntry prodPrice : list) {
            try {
                JSONObject prodPriceJson = new JSONObject();
                prodPriceJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}), prodPrice.tierId);
                prodPriceJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{},
                        new byte[]{}), prodPrice.price);
                prodPriceJson.put(sdk.billing.core.ByteArrayHelper.decode(new byte[]{}, new byte[]{}), prodPrice.priceId);
                jsonArray.put(prodPriceJson);
            } catch (JSONException ignored) {}
        }
        return jsonArray.toString();
    }
}
