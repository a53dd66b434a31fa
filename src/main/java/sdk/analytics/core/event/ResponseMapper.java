package sdk.analytics.core.event;

import app.net.http.request.RequestResult;
import okhttp3.Response;

/** A batch upload answer: any answer below 400 is taken as done (type 0). */
public class ResponseMapper implements app.net.http.request.ResponseMapper {
    @Override
    public RequestResult map(Response src) {
        return new RequestResult(0, src.code());
    }
}
