/*
 * Writes one boolean flag under a fixed key into a BasePurchaseHelper, which is created from
 * AppContextHolder's context when the instance is built.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.DOoDDoDO;

import sdk.billing.core.ByteArrayHelper;
import sdk.core.billing.support.BasePurchaseHelper;
import app.referrer.AppContextHolder;

public final class PreferenceFlags {

    static final String flagKey = ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    final BasePurchaseHelper store = new BasePurchaseHelper(AppContextHolder.getContext());

    public final void setEnabled(boolean enabled) {
        store.putBoolean(flagKey, enabled);
    }
}
