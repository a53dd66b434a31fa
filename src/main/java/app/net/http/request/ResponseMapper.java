package app.net.http.request;

import okhttp3.Response;

/**
 * Turns a received response into a RequestResult; BaseRequest calls it only for status codes below
 * 400.
 */
public interface ResponseMapper {

    RequestResult map(Response src);
}
