/*
 * Builds the parameters for a signed request: it gathers a session id, the caller's user id and
 * app key, request info, a store key, a value from AppContextHolder and context-based request info
 * into one map. It then signs the map, stores it as the request's params, and sets the path and
 * token. All keys come from ByteArrayHelper, and keys that are equal after decoding overwrite one
 * another in the HashMap.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.client;

import sdk.billing.core.ByteArrayHelper;
import sdk.client.core.config.ConfigState;
import MellaVel.ODOPPoiPo.DPOODOPPO.purchase.store.PurchaseStore;
import sdk.billing.core.util.RequestInfoProvider;
import sdk.common.base.SdkSettings;
import app.referrer.AppContextHolder;
import sdk.common.util.config.ConfigReader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ClientParams extends SignedRequest {
    public ClientParams(Context context, String appKey, String userId) {
        Map<String, Object> sortedMap = new HashMap<>();
        sortedMap.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), ConfigState.getSessionId());
        sortedMap.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), userId);
        sortedMap.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), RequestInfoProvider.getInstance().getInfo());

        sortedMap.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), appKey);
        sortedMap.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), PurchaseStore.getStoreKey());
        sortedMap.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), AppContextHolder.getValue());
        sortedMap.put(ByteArrayHelper.decode(new byte[]{}, new byte[]{}), RequestInfoProvider.getInstance().createInfo(context, SdkSettings.getPrimaryValue(), SdkSettings.getSecondaryValue()));

        // sign runs only after every entry above is in the map, and before setParams hands the map
        // on.
        sign(sortedMap);

        setParams(sortedMap);

        setPath(ByteArrayHelper.decode(new byte[]{}, new byte[]{}));

        setToken(ConfigReader.getString(""));

    }
}
