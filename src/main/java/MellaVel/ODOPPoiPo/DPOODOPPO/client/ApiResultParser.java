package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.billing.core.request.ApiResult;
import sdk.billing.core.request.ResultParser;
import sdk.billing.core.response.purchase.PurchaseDetail;
import sdk.billing.core.response.purchase.PurchaseResponse;

/** Reads the server's check of one purchase: code, message and the purchase it knows (code 0 = valid). */
public class ApiResultParser extends ResultParser<PurchaseResponse> {

    @Override
    public ApiResult<PurchaseResponse> parseResponse(Response response) {
        String text = null;
        try {
            ResponseBody body = response.body();
            if (body != null) {
                text = body.string();
            }
        } catch (IOException ignore) {
        }
        return parse(text);
    }

    public ApiResult<PurchaseResponse> parse(String text) {
        PurchaseResponse result = new PurchaseResponse();
        if (TextUtils.isEmpty(text)) {
            result.setException(new ApiException(401));
            return new ApiResult<>(result);
        }
        try {
            JSONObject json = new JSONObject(text);
            result.setCode(json.optInt("code"));
            result.setMessage(json.optString("message"));
            JSONObject data = json.optJSONObject("data");
            if (result.code != 0 || data == null) {
                result.setException(new ApiException(200));
                return new ApiResult<>(result);
            }
            PurchaseDetail detail = new PurchaseDetail();
            detail.orderId = data.optString("orderId");
            detail.packageName = data.optString("packageName");
            detail.productId = data.optString("productId");
            detail.purchaseState = data.optInt("purchaseState");
            detail.quantity = data.optInt("quantity");
            detail.purchaseTime = data.optLong("purchaseTime");
            detail.signature = data.optString("signature");
            result.purchaseDetail = detail;
            result.setException(new ApiException(1));
        } catch (JSONException e) {
            result.setException(new ApiException(402));
        }
        return new ApiResult<>(result);
    }
}
