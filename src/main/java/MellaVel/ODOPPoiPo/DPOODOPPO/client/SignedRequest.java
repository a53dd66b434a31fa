/*
 * Base for requests whose body is a signed parameter list. A subclass fills a map, calls sign to
 * add a signature entry, then stores the map, path and token. When the request is sent, getUrl
 * joins the base URL and the path, addHeaders adds the token header if one is set, and
 * writeContent writes the map through concatParams as UTF-8 text.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import ads.init.StringDecryptor;
import sdk.client.core.config.ConfigState;
import okio.BufferedSink;
import sdk.core.service.util.SignatureUtil;

public class SignedRequest extends BaseRequest {

    protected Map<String, Object> params;
    protected String path;
    protected String token;

    static {
        // Runs the string decoder once when the class loads
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Keys are taken in ascending sorted order, not insertion order. Each key is followed by a
     * separator, its value and a pair separator, and the last character of the result is then cut
     * off. With {b=2, a=1}, the a pair is always written before the b pair.
     */
    public String concatParams(Map<String, Object> map) {
        String[] keys = map.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key);
            sb.append(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            sb.append(map.get(key));
            sb.append(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        }
        String str = sb.toString();
        return str.substring(0, str.length() - 1);
    }

    @Override
    public void addHeaders(Request.Builder builder) {
        // A null or empty token adds no token header, and super.addHeaders runs in both cases.
        if (token != null && !token.isEmpty()){
            builder.header(StringDecryptor.decode(new byte[]{}, new byte[]{}), token);
        }
        super.addHeaders(builder);
    }

    @Override
    public String getUrl() {
        return getBaseUrl() + path;
    }

    protected void setToken(String token) {
        this.token = token;
    }

    protected void setParams(Map<String, Object> params) {
        this.params = params;
    }

    protected void setPath(String path) {
        this.path = path;
    }

    /**
     * Builds the signing text from each key, a separator and its value in sorted key order, with
     * no pair separator between entries. It applies a replaceAll, signs the text with
     * SignatureUtil and URL-encodes the signature in the configured charset. The signature is then
     * put back into params, so writeContent sends it as well. Calling sign a second time would
     * fold the first signature into the new digest.
     */
    public void sign(final Map<String, Object> params) {
        List<Map.Entry<String, Object>> infoIds =
                new ArrayList<Map.Entry<String, Object>>(params.entrySet());
        Collections.sort(infoIds, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key);
            sb.append(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            sb.append(params.get(key));
        }
        String str = sb.toString();
        // replaceAll reads its first argument as a regular expression, so that decoded value is
        // matched as a pattern and not as literal text.
        str = str.replaceAll(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                StringDecryptor.decode(new byte[]{}, new byte[]{}));
        str = URLEncoder.encode(SignatureUtil.sign(str), ConfigState.getCharset());
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), str);
    }

    @Override
    public void writeContent(@NonNull BufferedSink sink) throws IOException {
        // params must be set before the body is written, and flush pushes the buffered text into
        // the request sink.
        sink.writeString(concatParams(params), StandardCharsets.UTF_8);
        sink.flush();
    }
}
