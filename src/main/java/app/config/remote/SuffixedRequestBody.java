/*
 * A request body whose text is the method argument followed by a fixed suffix, computed once at
 * class load.
 */
package app.config.remote;

import org.json.JSONObject;

import app.adapter.registry.StringDecoder;

public class SuffixedRequestBody extends ByteArrayRequestBody {
    private static final String suffix;
    private final String text;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Only method is kept; url and params are not stored.
     */
    public SuffixedRequestBody(String url, String method, JSONObject params) {
        this.text = method;
    }

    @Override
    public String bodyText() {
        return this.text + suffix;
    }
}
