/*
 * Holds an ad error's unit id, key, format and extra text as plain strings set by the
 * constructors, with getters and a readable toString. Subclasses in the package can reach the
 * protected fields directly.
 */
package sdk.core.runtime.base.module;

import ads.init.StringDecryptor;
import android.text.TextUtils;

public class AdError2 {
    protected String adUnitId;
    protected String adKey;
    protected String adFormat;
    protected String adExtra;

    /**
     * Leaves format and extra null; AdErrorFactory always calls the four-argument form instead.
     */
    public AdError2(String adUnitId, String adKey) {
        this(adUnitId, adKey, null, null);
    }

    public final String getAdKey() {
        return adKey;
    }

    public String getAdFormat() {
        return adFormat;
    }

    public final String getAdUnitId() {
        // A null or empty unit id is replaced by a decoded fallback instead of being returned as
        // is.
        if (TextUtils.isEmpty(adUnitId)) {
            return StringDecryptor.decode(new byte[]{}, new byte[]{});
        }
        return adUnitId;
    }

    @Override
    public final String toString() {
        // Null fields are concatenated as the text null, and each value is followed by a quote
        // character.
        return StringDecryptor.decode(new byte[]{}, new byte[]{})
                +
                adUnitId
                + '\'' +
                StringDecryptor.decode(new byte[]{}, new byte[]{}) +
                adKey + '\'' +
                StringDecryptor.decode(new byte[]{}, new byte[]{})+
                adFormat + '\'' +
                StringDecryptor.decode(new byte[]{}, new byte[]{})+
                adExtra + '\'' +
                '}' ;
    }

    public AdError2(String adUnitId, String adKey, String adFormat, String adExtra) {
        this.adUnitId = adUnitId;
        this.adKey = adKey;
        this.adFormat = adFormat;
        this.adExtra = adExtra;
    }
}
