/*
 * Turns an HTTP response that lists billing products into an ApiResult wrapping a
 * ProductListResult. parseResponse reads the body as a string and passes it to parse. parse
 * records the envelope's code, detail and message, then walks the product array, and parseProducts
 * calls parseProduct for each element. Each outcome, success or failure, is reported through an
 * ApiException stored on the result rather than thrown, so callers of parse always receive a
 * non-null ApiResult.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.syvato.billing.enmus.ProductType;
import org.syvato.billing.protocol.product.ProductData;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.init.StringDecryptor;
import sdk.billing.core.request.ApiResult;
import sdk.billing.core.request.ResultParser;

public class ProductListParser extends ResultParser<ProductListResult> {

    static {
        // Runs the string decoder once when the class loads
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Copies one product JSON object into a ProductData. The opt getters fall back to defaults
     * (empty string, 0, false, NaN for optDouble) when a key is missing, so a partly filled object
     * still yields a product; only a null input returns null.
     */
    private ProductData parseProduct(JSONObject jo) {
        if(jo == null) {
            return null;
        }
        TextUtils.isEmpty(jo.optString(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        ProductData product = new ProductData();
        product.setUnitId(jo.optString(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        // ProductType.valueOf is given the int read from JSON, so a missing key passes 0 to that
        // lookup.
        product.setProductType(ProductType.valueOf(jo.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}))));
        product.setVerifyType(jo.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setSkuRedundancy(jo.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setSubsDuration(jo.optLong(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setServerTime(jo.optLong(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setExpiryTimeMillis(jo.optLong(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setOldProductId(jo.optString(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setPrice(jo.optDouble(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setProductId(jo.optString(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setVerified(jo.optBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setVerify(jo.optBoolean(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setStrategyId(jo.optString(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setStrategyName(jo.optString(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setProductName(jo.optString(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        product.setProductDescribe(jo.optString(StringDecryptor.decode(new byte[]{}, new byte[]{})));
        return product;
    }
    /**
     * Elements that are null or not objects come back null from optJSONObject and are skipped. If
     * the array key was absent, jsonArray is null and length() throws; parse catches that and
     * reports 402.
     */
    private void parseProducts(ProductListResult productListResult, JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); i++) {
            ProductData product = parseProduct(jsonArray.optJSONObject(i));
            if (product != null) {
                productListResult.addProduct(product);
            }
        }
    }
    @Override
    public ApiResult<ProductListResult> parseResponse(Response response) {
        String responseBody = null;
        try {
            ResponseBody body = response.body();
            if (body != null) {
                responseBody = body.string();
            }
        } catch (IOException ignore) {
        }
        return parse(responseBody);
    }

    public ApiResult<ProductListResult> parse(String body) {
        ProductListResult result = new ProductListResult();
        // For a null or empty body, the result carries only exception 401; code, detail and
        // message stay unset.
        if (TextUtils.isEmpty(body)) {
            result.setException(new ApiException(401));
            return new ApiResult<ProductListResult>(result);
        }
        JSONObject jsonObject = null;
        try {
            // Text that does not parse as a JSON object is reported as 402.
            jsonObject = new JSONObject(body);
        } catch (JSONException ignore) {
            result.setException(new ApiException(402));
            return new ApiResult<ProductListResult>(result);
        }
        int code = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        String detail = jsonObject.optString(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        String message = jsonObject.optString(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        result.setCode(code);
        result.setDetail(detail);
        result.setMessage(message);
        // This endpoint treats code 1 as success. Any other value, including 0 when the key is
        // missing, stops here with exception 200, while code, detail and message are kept on the
        // result.
        if (code != 1) {
            result.setException(new ApiException(200));
            return new ApiResult<ProductListResult>(result);
        }
        try {
            JSONArray productJa = jsonObject.optJSONArray(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            parseProducts(result, productJa);
        } catch (Exception ignore) {
            result.setException(new ApiException(402));
            return new ApiResult<ProductListResult>(result);
        }
        // Success is marked by ApiException(1). A response with no usable products still succeeds,
        // and getProducts then returns null, because the list is created only on the first add.
        result.setException(new ApiException(1));
        return new ApiResult<ProductListResult>(result);
    }
}
