package sdk.analytics.core.event;

import org.json.JSONObject;

import app.net.http.request.RequestResult;
import app.net.http.request.ResponseMapper;
import okhttp3.Response;

/** Reads the device-info answer: its config version and status (type 0), -3 when unreadable. */
public class ResponseParser implements ResponseMapper {
    public final DeviceInfoPacket packet;
    public int versionCode;
    public int statusCode;

    public ResponseParser(DeviceInfoPacket packet) {
        this.packet = packet;
    }

    @Override
    public RequestResult map(Response src) {
        try {
            JSONObject json = new JSONObject(src.body().string());
            versionCode = json.optInt("version");
            statusCode = json.optInt("status");
            return new RequestResult(0, src.code());
        } catch (Exception e) {
            return new RequestResult(-3, src.code());
        }
    }
}
