package app.api;

import app.options.RequestInfo;

/** Maps a response body to the result its caller is given. */
public interface ResponseParser<T> {
    T parse(String body, RequestInfo info) throws Exception;
}
