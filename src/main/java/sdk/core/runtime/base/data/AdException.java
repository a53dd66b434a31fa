/*
 * Carries a failure as a string key plus a detail message, and turns the key into an AdError2. The
 * static block fills six key constants once, when the class loads. resolveType compares the stored
 * key with those constants in a fixed order and asks AdErrorFactory for the matching error, with a
 * default for any other key. Because the class extends Throwable directly, a catch clause for
 * Exception will not catch it.
 */
package sdk.core.runtime.base.data;

import java.io.Serializable;
import ads.init.StringDecryptor;
import sdk.core.runtime.base.module.AdError2;
import sdk.core.runtime.base.module.AdErrorFactory;

public class AdException extends Throwable implements Serializable {
    public static final String KEY_NAME;
    public static final String KEY_VALUE;
    public static final String KEY_ITEM;
    public static final String KEY_TYPE;
    public static final String KEY_ERROR;
    public static final String KEY_CODE;

    /**
     * Compared with the KEY_ constants by resolveType, which calls equals on it, so it must be
     * non-null by then.
     */
    public String key;
    public String detail;

    static {
        // Keys compared in resolveType
        StringDecryptor.decode(new byte[]{},new byte[]{});
        KEY_NAME = StringDecryptor.decode(new byte[]{},new byte[]{});
        StringDecryptor.decode(new byte[]{},new byte[]{});
        KEY_VALUE = StringDecryptor.decode(new byte[]{},new byte[]{});
        KEY_ITEM = StringDecryptor.decode(new byte[]{},new byte[]{});
        KEY_TYPE = StringDecryptor.decode(new byte[]{},new byte[]{});
        KEY_ERROR = StringDecryptor.decode(new byte[]{},new byte[]{});
        KEY_CODE = StringDecryptor.decode(new byte[]{},new byte[]{});
        StringDecryptor.decode(new byte[]{},new byte[]{});
    }

    public AdException(String key){
        // The single-argument form stores an empty detail, so toString prints no "null" in the
        // detail position.
        this(key,"");
    }

    public AdException(String key,String error){
        this.key = key;
        this.detail = error;
    }

    /**
     * The checks run in declaration order and the first match wins. If two constants hold equal
     * text, the later branch can never be reached. A key that matches none of them falls through
     * to the final factory call.
     */
    public AdError2 resolveType(){
        if (key.equals(KEY_NAME)) {
            return AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{},new byte[]{}));
        }
        if (key.equals(KEY_VALUE)) {
            return AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{},new byte[]{}));
        }
        if (key.equals(KEY_ITEM)) {
            return AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{},new byte[]{}));
        }
        if (key.equals(KEY_TYPE)) {
            return AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{},new byte[]{}));
        }
        if (key.equals(KEY_ERROR)) {
            return AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{},new byte[]{}));
        }
        if (key.equals(KEY_CODE)) {
            return AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{},new byte[]{}));
        }
        return AdErrorFactory.createForKey(StringDecryptor.decode(new byte[]{},new byte[]{}));
    }

    @Override
    public String toString(){
        // Builds the text by putting key and detail between three decoded fragments. A null field
        // appears as the text null.
        return StringDecryptor.decode(new byte[]{},new byte[]{}) + key + StringDecryptor.decode(new byte[]{},new byte[]{})
                + detail + StringDecryptor.decode(new byte[]{},new byte[]{}) ;
    }
}
