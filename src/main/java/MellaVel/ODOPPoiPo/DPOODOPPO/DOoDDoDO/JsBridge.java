/*
 * Exposes key-value reads and writes to JavaScript in a WebView through @JavascriptInterface
 * methods. Three sources back them: a SharedStore built from the constructor's context, static
 * ValueReader lookups, and the SyncConfig instance fetched on each call for the saved context.
 * Single-argument overloads forward to the two-argument form with a default of an empty string, 0
 * or 0.0.
 */
package MellaVel.ODOPPoiPo.DPOODOPPO.DOoDDoDO;

import sdk.billing.core.ByteArrayHelper;
import sdk.client.core.config.SyncConfig;
import app.core.support.store.SharedStore;
import analytics.sdk.core.ValueReader;

import android.content.Context;
import android.webkit.JavascriptInterface;

public abstract class JsBridge {
    private final Context context;
    private final SharedStore store;

    static {
        // Runs once, when the class is first initialized and before any constructor; the returned
        // value is discarded.
        ByteArrayHelper.decode(new byte[]{}, new byte[]{});
    }

    public JsBridge(Context context) {
        this.context = context;
        // Built once per bridge, so every shared getter and setter on one instance goes through
        // the same SharedStore.
        this.store = new SharedStore(context);
    }

    @JavascriptInterface
    public String getSharedString(String key, String def) {
        return store.getString(key, def);
    }

    @JavascriptInterface
    public String getSharedString(String key) {
        return getSharedString(key, "");
    }

    @JavascriptInterface
    public void saveSharedString(String key, String value) {
        store.putString(key, value);
    }

    @JavascriptInterface
    public void saveSharedLong(String key, long value) {
        store.putLong(key, value);
    }

    @JavascriptInterface
    public long getSharedLong(String key) {
        // This overload passes 0 as the default, so JavaScript gets 0 wherever the store would
        // return the default.
        return getSharedLong(key, 0);
    }

    @JavascriptInterface
    public long getSharedLong(String key, long def) {
        return store.getLong(key, def);
    }

    @JavascriptInterface
    public double getMusesDouble(String key, double def) {
        return ValueReader.getDouble(key, def);
    }

    @JavascriptInterface
    public double getMusesDouble(String key) {
        return getMusesDouble(key, 0.0d);
    }

    @JavascriptInterface
    public String getMusesString(String key, String def) {
        return ValueReader.getString(key, def);
    }

    @JavascriptInterface
    public String getMusesString(String key) {
        return getMusesString(key, "");
    }

    @JavascriptInterface
    public long getMusesLong(String key) {
        return getMusesLong(key, 0);
    }

    @JavascriptInterface
    public long getMusesLong(String key, long def) {
        return ValueReader.getLong(key, def);
    }

    @JavascriptInterface
    public long getFirebaseLong(String key, long def) {
        // getInstance is called on every read instead of being cached in a field, and uses the
        // context saved by the constructor.
        return SyncConfig.getInstance(context).getLong(key, def);
    }

    @JavascriptInterface
    public double getFirebaseDouble(String key, double def) {
        return SyncConfig.getInstance(context).getDouble(key, def);
    }

    @JavascriptInterface
    public String getFirebaseString(String key, String def) {
        return SyncConfig.getInstance(context).getStringWithDefault(key, def);
    }

    @JavascriptInterface
    public boolean getFirebaseBoolean(String key, boolean def) {
        return SyncConfig.getInstance(context).getBoolean(key, def);
    }
}
