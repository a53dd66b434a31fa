package app.net.http.request;

import okhttp3.Request;

/**
 * Supplies a request's URL and body to BaseRequest.execute2, which calls prepare before applyTo.
 */
public interface RequestHandle {

    void prepare();

    void applyTo(Request.Builder builder);

    String getUrl();
}
