package sdk.core.runtime.base.module;

import sdk.core.runtime.base.StringDecoder;
import android.text.TextUtils;

public class AdError2 {
    protected String adUnitId;
    protected String adKey;
    protected String adFormat;
    protected String adExtra;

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
        if (TextUtils.isEmpty(adUnitId)) {
            return StringDecoder.decrypt(new byte[]{}, new byte[]{});
        }
        return adUnitId;
    }

    @Override
    public final String toString() {
        return StringDecoder.decrypt(new byte[]{}, new byte[]{})
                +
                adUnitId
                + '\'' +
                StringDecoder.decrypt(new byte[]{}, new byte[]{}) +
                adKey + '\'' +
                StringDecoder.decrypt(new byte[]{}, new byte[]{})+
                adFormat + '\'' +
                StringDecoder.decrypt(new byte[]{}, new byte[]{})+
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
