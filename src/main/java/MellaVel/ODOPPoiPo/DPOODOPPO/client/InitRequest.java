package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import sdk.common.base.AppInfo;
import app.referrer.AppContextHolder;
import sdk.common.base.prefs.ConfigReader;
import ads.init.StringDecryptor;
import sdk.client.core.config.ConfigState;
import sdk.core.service.util.AppDataProvider;

public class InitRequest extends SignedRequest {

    public InitRequest(final Context context, final String appid, final String referrer) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), ConfigState.getSessionId());
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), appid);
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), referrer);
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), AppContextHolder.getValue());
        params.put(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                AppDataProvider.getInstance().query(context, AppInfo.getPrimaryValue(), AppInfo.getSecondaryValue()));
        sign(params);
        setParams(params);
        setPath(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        setToken(ConfigReader.getString(""));
    }
}
