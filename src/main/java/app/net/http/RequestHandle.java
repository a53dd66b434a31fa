package app.net.http;

import okhttp3.Request;

/** A request body that puts itself on a request and gives its text. */
public interface RequestHandle {
    void attachTo(Request.Builder builder);

    String bodyText();

    void close();
}
