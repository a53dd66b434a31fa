/*
 * Abstract request that supplies a raw body and names its content encoding; getEncodedBody runs
 * that body through the matching ContentEncoding compressor. The int field starts at -1 and
 * HttpUtil later stores the enqueued call's id in it.
 */
package BELSABEX;

import android.content.Context;

public abstract class BaseRequest<T> {
    protected Context context;
    private int retryCount = -1;

    protected abstract String getContentEncoding();

    public abstract byte[] getBody();

    public BaseRequest(Context context) {
        this.context = context;
        setRetryCount(-1);
    }

    public void setRetryCount(int i) {
        this.retryCount = i;
    }

    public byte[] getEncodedBody() {
        return ContentEncoding.getInstance(getContentEncoding()).compress(getBody());
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public String getCharset() {
        return "UTF-8";
    }
}
