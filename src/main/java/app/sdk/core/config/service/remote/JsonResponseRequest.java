package app.sdk.core.config.service.remote;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import app.adapter.registry.StringDecoder;
import app.ads.model.ErrorInfo;
import app.codec.RecordTable;
import app.codec.compress.PayloadReader;
import app.config.remote.ApiResult;
import app.config.remote.BaseResponseParser;
import app.device.info.ConfigParser;
import app.sdk.core.config.service.util.codec.UrlSplitter;
import app.sdk.sdk.core.model.SessionMap;
import okhttp3.Response;

/**
 * Reads the page configs of the requested pages from a config response (XOR, inflate, CRC check,
 * RecordTable, then the JSON object of pages), or from the bundled JSON text. A payload that
 * fails its check gives an empty SessionMap.
 */
public class JsonResponseRequest extends BaseResponseParser<SessionMap> {
    private final String scope;

    public JsonResponseRequest(String scope) {
        this.scope = scope;
    }

    @Override
    protected ApiResult<SessionMap> parseResponse(Response response) {
        SessionMap result = new SessionMap();
        RecordTable table = null;
        try {
            table = (RecordTable) new PayloadReader(response.body().bytes(), RecordTable.class).readPayload((byte) 80);
        } catch (IOException e) {
        }
        if (table == null) {
            result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return new ApiResult<>(result);
        }
        result.setCode(table.getId());
        if (table.getId() != 0) {
            result.setError(new ErrorInfo(String.valueOf(table.getId())));
            return new ApiResult<>(result);
        }
        return parseLocal(UrlSplitter.split(scope), table.getSubTable().getName(), table.getTitle());
    }

    /** The pages of the given ids from a JSON object of pages. */
    public ApiResult<SessionMap> parseLocal(List<String> ids, String json, String requestId) {
        SessionMap result = new SessionMap();
        try {
            if (!TextUtils.isEmpty(json)) {
                ConfigParser.getInstance().addTasks(ids, requestId, result, new JSONObject(json));
            }
        } catch (JSONException e) {
            result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return new ApiResult<>(result);
    }
}
