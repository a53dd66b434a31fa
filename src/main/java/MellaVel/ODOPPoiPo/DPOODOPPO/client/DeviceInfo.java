package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.referrer.AppContextHolder;

/** The device facts the billing server is told: install id, package, maker, model and Android level. */
public final class DeviceInfo {
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("deviceId", AppContextHolder.getValue());
            json.put("packageName", AppContextHolder.getPackageName());
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
