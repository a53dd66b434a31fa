/*
 * Builds a request with a JSON body that holds the device description from DeviceInfo under one
 * key, then sets the endpoint path.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ads.init.StringDecryptor;

public class DeviceIdRequest extends JsonRequestBody {

    static {
        // Runs the string decoder once when the class loads
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public DeviceIdRequest(final Context context) {
        JSONObject json = new JSONObject();
        try {
            // putOpt omits the key when the value is null. A JSONException is swallowed, so
            // setBody still runs, possibly with an empty object.
            json.putOpt(StringDecryptor.decode(new byte[]{}, new byte[]{}), new DeviceInfo().toJson());
        } catch (JSONException ignore) {
        }
        setBody(json);
        setPath(StringDecryptor.decode(new byte[]{}, new byte[]{}));
    }
}
