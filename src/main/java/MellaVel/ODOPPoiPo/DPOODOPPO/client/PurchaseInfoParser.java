/*
 * Turns a compressed response that describes a product's billing period into an ApiResult wrapping
 * a ProductPeriodNode. parseResponse inflates the raw body bytes with ByteCodec and turns them
 * into a string. parse checks the envelope, then parseNode reads the nested data object into a
 * second node, which is linked from the first through next. Failures are reported through the
 * ApiException set on the returned node, not thrown.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.syvato.billing.protocol.product.ProductPeriodNode;
import org.json.JSONException;
import org.json.JSONObject;

import ads.init.StringDecryptor;
import sdk.billing.core.request.ApiResult;
import sdk.billing.core.request.ResultParser;
import app.core.support.i18n.ByteCodec;

public class PurchaseInfoParser extends ResultParser<ProductPeriodNode> {

    static {
        // Runs the string decoder once when the class loads
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reads the cycle count and cycle duration, and missing keys give 0. A null object returns
     * null, so next stays null when the data key is absent or holds no object.
     */
    private ProductPeriodNode parseNode(JSONObject jo) {
        if(jo == null) {
        	return null;
        }
        
        ProductPeriodNode node = new ProductPeriodNode();
        node.cycleCount = jo.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        node.cycleDuration = jo.optLong(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        return node;		
    }

    @Override
    public ApiResult<ProductPeriodNode> parseResponse(Response response) {
        String responseBody = null;
        try {
            ResponseBody body = response.body();
            if (body != null) {
                // new String without a charset decodes the inflated bytes with the platform
                // default charset.
                responseBody = new String(ByteCodec.inflate(body.bytes()));
            }
        } catch (IOException ignore) {
        }
        return parse(responseBody);
    }

    public ApiResult<ProductPeriodNode> parse(String body) {
    	 ProductPeriodNode record = new ProductPeriodNode();
         if (TextUtils.isEmpty(body)) {
             record.setException(new ApiException(401));
             return new ApiResult<ProductPeriodNode>(record);
         }
         JSONObject jsonObject = null;
         try {
             jsonObject = new JSONObject(body);
         } catch (JSONException ignore) {
        	 record.setException(new ApiException(402));
             return new ApiResult<ProductPeriodNode>(record);
         }
         int code = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, new byte[]{}));
         String detail = jsonObject.optString(StringDecryptor.decode(new byte[]{}, new byte[]{}));
         String message = jsonObject.optString(StringDecryptor.decode(new byte[]{}, new byte[]{}));
         record.setCode(code);
         record.setDetail(detail);
         record.setMessage(message);
         // Unlike ProductListParser, success here is code 0, so a response with no code key at all
         // also passes this check.
         if (code != 0) {
        	 record.setException(new ApiException(200));
             return new ApiResult<ProductPeriodNode>(record);
         }
         try {
             JSONObject dataJo = jsonObject.optJSONObject(StringDecryptor.decode(new byte[]{}, new byte[]{}));
             // The outer node carries only the envelope and the status, and the period values live
             // in the node linked through next.
             record.next = parseNode(dataJo);
         } catch (Exception ignore) {
        	 record.setException(new ApiException(402));
             return new ApiResult<ProductPeriodNode>(record);
         }
         record.setException(new ApiException(1));
         return new ApiResult<ProductPeriodNode>(record);
    }
}
