package sdk.billing.core.request;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import MellaVel.ODOPPoiPo.DPOODOPPO.client.SignedRequest;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import sdk.client.core.request.ResultCallback;
import sdk.common.util.config.ConfigReader;
import sdk.commerce.billing.data.response.progress.ProgressCounter;
import sdk.commerce.billing.data.response.progress.ProgressResult;

/**
 * The billing server's equity calls: the quantities held per equity type (all, or the given types),
 * and spending a quantity of one type. Each answers the list of counters (type, quantity) the
 * server holds, or the server's message.
 */
public final class RequestApi {
    private RequestApi() {
    }

    public static void consumeByIds(List<Integer> ids, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("types", ids == null ? "" : TextUtils.join(",", ids));
        send("equity/query", params, callback);
    }

    public static void submitRequest(int type, int quantity, String paymentMethod, ResultCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("quantity", quantity);
        params.put("paymentMethod", paymentMethod == null ? "" : paymentMethod);
        send("equity/consume", params, callback);
    }

    private static void send(String path, Map<String, Object> params, ResultCallback callback) {
        new AsyncRequest<ProgressResult>(new EquityRequest(path, params), new ProgressParser())
                .execute3(new ResponseCallback<ProgressResult>() {
                    @Override
                    public void onSuccess(ApiResult<ProgressResult> result) {
                        if (result.payload.code == 0) {
                            callback.onSuccess(result.payload.purchases);
                        } else {
                            callback.onError(result.payload.message);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        callback.onError(String.valueOf(errorCode));
                    }
                });
    }

    static final class EquityRequest extends SignedRequest {
        EquityRequest(String path, Map<String, Object> params) {
            sign(params);
            setParams(params);
            setPath(path);
            setToken(ConfigReader.getString(""));
        }
    }

    static final class ProgressParser extends ResultParser<ProgressResult> {
        @Override
        protected ApiResult<ProgressResult> parseResponse(Response response) {
            ProgressResult result = new ProgressResult();
            result.purchases = new ArrayList<>();
            try {
                ResponseBody body = response.body();
                JSONObject json = new JSONObject(body == null ? "" : body.string());
                result.code = json.optInt("code");
                result.message = json.optString("message");
                JSONArray data = json.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    ProgressCounter counter = new ProgressCounter();
                    counter.setTotal(data.getJSONObject(i).optInt("type"));
                    counter.setProgress(data.getJSONObject(i).optInt("quantity"));
                    result.purchases.add(counter);
                }
            } catch (IOException | JSONException e) {
                result.code = 402;
                result.message = String.valueOf(e.getMessage());
            }
            return new ApiResult<>(result);
        }
    }
}
