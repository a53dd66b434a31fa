package sdk.analytics.core.event;

import java.nio.ByteBuffer;

import app.net.http.request.RequestResult;
import app.net.http.request.ResponseMapper;
import okhttp3.Response;

/** Maps a server answer to type 0 when its body passes the check, else to -3. */
public abstract class PayloadValidator implements ResponseMapper {

    public abstract boolean isValidPayload(ByteBuffer payload);

    @Override
    public RequestResult map(Response src) {
        int code = src.code();
        try {
            byte[] body = src.body() == null ? new byte[0] : src.body().bytes();
            return isValidPayload(ByteBuffer.wrap(body)) ? new RequestResult(0, code) : new RequestResult(-3, code);
        } catch (Exception e) {
            return new RequestResult(-3, code);
        }
    }
}
