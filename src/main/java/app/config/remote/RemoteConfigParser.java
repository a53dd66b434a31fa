package app.config.remote;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

import app.adapter.registry.StringDecoder;
import app.codec.RecordTable;
import app.codec.compress.PayloadReader;
import app.device.info.ConfigParser;
import app.ads.model.ErrorInfo;
import app.sdk.core.model.ad.ApiData;

/**
 * Parses binary response payloads from the config API.
 *
 * <p>This parser transforms the payload into {@link ApiData} using
 * {@link PayloadReader} and hands the nested JSON array to
 * {@link ConfigParser}.</p>
 */
public class RemoteConfigParser extends BaseResponseParser<ApiData> {

    static {
        StringDecoder.decryptString(new byte[]{}, new byte[]{});
    }
    /**
     * Parses a serialized configuration payload into {@link ApiData} form.
     *
     * @param data raw configuration byte stream
     * @param key  extra string passed by callers; not read here
     * @return wrapped {@link ApiResult} containing parsed data or error info
     */
    public static ApiResult<ApiData> parse(byte[] data, String key) {
        ApiData apiData = new ApiData();

        // Handle null or empty payloads
        if (data == null || data.length == 0) {
            apiData.setError(new ErrorInfo(
                StringDecoder.decryptString(new byte[]{}, new byte[]{})));
            return new ApiResult<ApiData>(apiData);
        }

        // Attempt to read the binary payload
        RecordTable table;
        try {
            PayloadReader reader = new PayloadReader(data, RecordTable.class);
            table = (RecordTable) reader.readPayload((byte) 0x50);
        } catch (IOException io) {
            apiData.setError(new ErrorInfo(
                StringDecoder.decryptString(new byte[]{}, new byte[]{})));
            return new ApiResult<ApiData>(apiData);
        }

        if (table == null) {
            apiData.setError(new ErrorInfo(
                StringDecoder.decryptString(new byte[]{}, new byte[]{})));
            return new ApiResult<ApiData>(apiData);
        }

        // Extract and store metadata
        int statusCode = table.getId();
        apiData.setCode(table.getId());
        apiData.setAuthor(table.getAuthor());
        apiData.setTitle(table.getTitle());

        // Handle non-zero status codes directly
        if (statusCode != 0) {
            apiData.setError(new ErrorInfo(String.valueOf(statusCode)));
            return new ApiResult<ApiData>(apiData);
        }

        // Process nested JSON configuration data
        String innerPayload = table.getSubTable().getName();

        try {
            JSONArray configJson = new JSONArray(innerPayload);
            ConfigParser parser = ConfigParser.getInstance();
            parser.addConfigs(apiData, configJson);
        } catch (JSONException parseError) {
            apiData.setError(new ErrorInfo(
                StringDecoder.decryptString(new byte[]{}, new byte[]{})));
            return new ApiResult<ApiData>(apiData);
        }

        // The successful path also ends with a status entry
        apiData.setError(new ErrorInfo(
            StringDecoder.decryptString(new byte[]{}, new byte[]{})));
        return new ApiResult<ApiData>(apiData);
    }

    /**
     * Extracts binary payload from OkHttp {@link Response} body and passes it
     * to {@link #parse(byte[], String)} for deserialization.
     *
     * @param response OkHttp response containing the configuration data
     * @return parsed {@link ApiResult} instance
     */
    @Override
    protected ApiResult<ApiData> parseResponse(Response response) {
        byte[] payload = null;

        try {
            payload = response.body().bytes();
        } catch (IOException ignored) {
        }

        return parse(payload, StringDecoder.decryptString(new byte[]{}, new byte[]{}));
    }
}
