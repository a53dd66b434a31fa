/*
 * Builds an AttributeList inside an ApiResult from a server reply, given either as JSON text or as
 * a binary payload read into a RecordTable. Both paths copy a status, a limit and two title
 * fields, stop on a non-zero status, and otherwise hand the entries array to ConfigParser. Every
 * path, success included, sets an ErrorInfo on the list.
 */
package app.config.remote;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.registry.StringDecoder;
import app.sdk.sdk.core.model.AttributeList;
import app.ads.model.ErrorInfo;
import app.codec.RecordTable;
import app.codec.compress.PayloadReader;
import app.device.info.ConfigParser;

public class JsonResponseParser extends BaseResponseParser<AttributeList> {
    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * fileName is unused; null, empty or non-object text returns an error result before any field
     * is read.
     */
    public ApiResult<AttributeList> parseJson(String jsonStr, String fileName) {
        AttributeList result = new AttributeList();
        if (TextUtils.isEmpty(jsonStr)) {
            result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return new ApiResult<>(result);
        }
        JSONObject data;
        try {
            data = new JSONObject(jsonStr);
        } catch (JSONException e) {
            result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return new ApiResult<>(result);
        }
        // optInt gives 0 for a missing or non-numeric key, so such a reply counts as success.
        int statusCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String author = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.setLimit(statusCode);
        result.setTitle(message);
        result.onTitleChange(author);
        // A status of 5, say, becomes the error text "5", and no entries are parsed.
        if (statusCode != 0) {
            result.setError(new ErrorInfo(String.valueOf(statusCode)));
            return new ApiResult<>(result);
        }
        // Any exception from reading the array or adding the entries becomes an error result.
        try {
            JSONArray items = data.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ConfigParser.getInstance().addEntries(result, items);
        } catch (Exception e) {
            result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return new ApiResult<>(result);
        }
        result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
        return new ApiResult<>(result);
    }

    @Override
    protected ApiResult<AttributeList> parseResponse(Response response) {
        // A failed body read leaves bytes null, which parseBytes reports as an error instead of
        // throwing.
        byte[] bytes = null;
        try {
            bytes = response.body().bytes();
        } catch (IOException e) {
        }
        return parseBytes(bytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ApiResult<AttributeList> parseBytes(byte[] data, String fileName) {
        RecordTable table;
        AttributeList result = new AttributeList();
        if (data == null || data.length == 0) {
            result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return new ApiResult<>(result);
        }
        try {
            // An IOException here or a null table below each ends in an error result.
            table = (RecordTable) new PayloadReader(data, RecordTable.class).readPayload((byte) 80);
        } catch (IOException e) {
            result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return new ApiResult<>(result);
        }
        if (table == null) {
            result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return new ApiResult<>(result);
        }
        // Status and limit both come from getId.
        int code = table.getId();
        int limit = table.getId();
        result.setLimit(limit);
        result.setTitle(table.getAuthor());
        result.onTitleChange(table.getTitle());
        if (code != 0) {
            result.setError(new ErrorInfo(String.valueOf(code)));
            return new ApiResult<>(result);
        }
        // Only JSONException is caught here, so other exceptions from addEntries propagate, unlike
        // in parseJson.
        String content = table.getSubTable().getName();
        try {
            JSONArray items = new JSONArray(content);
            ConfigParser.getInstance().addEntries(result, items);
        } catch (JSONException e) {
            result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
            return new ApiResult<>(result);
        }
        result.setError(new ErrorInfo(StringDecoder.decode(new byte[]{}, new byte[]{})));
        return new ApiResult<>(result);
    }
}
