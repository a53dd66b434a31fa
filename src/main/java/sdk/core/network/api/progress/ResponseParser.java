package sdk.core.network.api.progress;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Response;
import sdk.billing.core.request.ApiResult;
import sdk.billing.core.request.ResultParser;
import sdk.commerce.billing.data.response.progress.ProgressCounter;
import sdk.commerce.billing.data.response.progress.ProgressResult;

/** Reads a purchase-progress answer: its code and message and each purchase's progress of total. */
public class ResponseParser extends ResultParser<ProgressResult> {
    @Override
    protected ApiResult<ProgressResult> parseResponse(Response response) {
        try {
            JSONObject json = new JSONObject(response.body().string());
            ProgressResult result = new ProgressResult();
            result.code = json.optInt("code");
            result.message = json.optString("message");
            JSONArray items = json.optJSONArray("purchases");
            if (items != null) {
                result.purchases = new ArrayList<>();
                for (int i = 0; i < items.length(); i++) {
                    ProgressCounter counter = new ProgressCounter();
                    counter.setProgress(items.getJSONObject(i).optInt("progress"));
                    counter.setTotal(items.getJSONObject(i).optInt("total"));
                    result.purchases.add(counter);
                }
            }
            return new ApiResult<>(result);
        } catch (Exception e) {
            return new ApiResult<>(response.code());
        }
    }
}
