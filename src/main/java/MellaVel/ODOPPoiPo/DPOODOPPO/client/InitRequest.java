/*
 * Collects the session id, app id, referrer, a value from AppContextHolder and request info built
 * from the SDK settings into a parameter map. It then has SignedRequest sign the map and store it
 * with the path and a token, ready to send as a form body.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sdk.common.base.SdkSettings;
import app.referrer.AppContextHolder;
import sdk.common.util.config.ConfigReader;
import ads.init.StringDecryptor;
import sdk.client.core.config.ConfigState;
import sdk.billing.core.util.RequestInfoProvider;

public class InitRequest extends SignedRequest {

    public InitRequest(final Context context, final String appid, final String referrer) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), ConfigState.getSessionId());
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), appid);
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), referrer);
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), AppContextHolder.getValue());
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                RequestInfoProvider.getInstance().createInfo(context, SdkSettings.getPrimaryValue(), SdkSettings.getSecondaryValue()));
        // sign must run after every entry is in the map, because it digests the map's current
        // contents and writes the signature back into this same map, which setParams then stores
        // by reference.
        sign(params);
        setParams(params);
        setPath(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        // The token read from ConfigReader becomes a header only if it is non-empty, as checked in
        // SignedRequest.addHeaders.
        setToken(ConfigReader.getString(""));
    }
}
