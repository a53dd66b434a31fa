/*
 * Reads the last sync time, stored as a long under a shared StringDecoder key, and gives 0 when it
 * is absent or stored with another type.
 */
package sdk.core.billing.support;

import app.adapter.registry.StringDecoder;

import android.content.Context;

public final class SyncTimeHelper extends BasePurchaseHelper {
    public static String syncTimeKey = StringDecoder.decryptString(new byte[]{}, new byte[]{});

    public SyncTimeHelper(Context context) {
        super(context);
    }

    public final long getLastSyncTime() {
        return getLong(syncTimeKey, 0L);
    }
}
