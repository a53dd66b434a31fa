package app.net.http.request;

import okhttp3.Response;

/**
 * Passes 2xx responses to mapSuccess and turns any other, such as a 304, into type -2 with the
 * status code.
 */
public abstract class SuccessResponseMapper implements ResponseMapper {

    public abstract RequestResult mapSuccess(Response response);

    @Override
    public final RequestResult map(Response response) {
        return response.isSuccessful() ? mapSuccess(response) : new RequestResult(-2, response.code());
    }
}
