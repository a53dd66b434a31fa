/*
 * Maps an ad key string to a new AdError2 by comparing it against twenty-four decoded constants,
 * falling back to a default. The constants are decoded once, when the class is initialized, and
 * are public so other code can pass them in as keys. Both createForKey overloads end in the
 * three-argument version, which forwards the caller's format and extra values unchanged into the
 * new error.
 */
package sdk.core.runtime.base.module;

import ads.init.StringDecryptor;

public final class AdErrorFactory {

    /**
     * Default key: createForKey never compares against it but uses it as the unit id whenever no
     * other constant matches.
     */
    public static final String adTypeKey01 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    /**
     * Keys 02 to 25 are tested in numeric order by createForKey; field initializers run top to
     * bottom, so these are ready before the static block below runs.
     */
    public static final String adTypeKey02 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey03 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey04 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey05 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey06 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey07 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey08 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey09 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey10 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey11 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey12 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey13 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey14 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey15 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey16 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey17 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey18 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey19 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey20 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey21 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey22 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    public static final String adTypeKey23 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    /**
     * Declared without initializers and assigned in the static block; being final, each must be
     * assigned exactly once there or the class does not compile.
     */
    public static final String adTypeKey24;
    public static final String adTypeKey25;

    static {
        // result is not used
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        // Runs after keys 01 to 23 are set, since static field initializers and static blocks
        // execute in source order.
        adTypeKey24 = StringDecryptor.decode(new byte[]{}, new byte[]{});
        adTypeKey25 = StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same as the three-argument form with no format and no extra, so the resulting error reports
     * null for both.
     */
    public static AdError2 createForKey(String adKey) {
        return createForKey(adKey,null,null);
    }

    /**
     * adKey must not be null: it is the receiver of every equals call, so a null key throws
     * NullPointerException before any branch is chosen. The chain stops at the first constant that
     * equals adKey, so if two constants decode to the same text the lower-numbered one wins. The
     * matched constant becomes the error's unit id, and a decoded string fixed for that branch
     * becomes its key. For example, passing adTypeKey05 yields an AdError2 whose unit id field
     * holds adTypeKey05 and whose key is the string decoded on the adTypeKey05 branch.
     */
    public static AdError2 createForKey(String adKey,String adFormat,String adExt) {
        if (adKey.equals(adTypeKey02)) {
            // Argument order matters: AdError2 takes the unit id first and the key second, so the
            // matched constant goes in the unit id slot.
            return new AdError2(adTypeKey02,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey03)) {
            return new AdError2(adTypeKey03,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey04)) {
            return new AdError2(adTypeKey04,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey05)) {
            return new AdError2(adTypeKey05,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey06)) {
            return new AdError2(adTypeKey06,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey07)) {
            return new AdError2(adTypeKey07,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey08)) {
            return new AdError2(adTypeKey08,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey09)) {
            return new AdError2(adTypeKey09,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey10)) {
            return new AdError2(adTypeKey10,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey11)) {
            return new AdError2(adTypeKey11,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey12)) {
            return new AdError2(adTypeKey12,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey13)) {
            return new AdError2(adTypeKey13,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey14)) {
            return new AdError2(adTypeKey14,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey15)) {
            return new AdError2(adTypeKey15,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey16)) {
            return new AdError2(adTypeKey16,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey17)) {
            return new AdError2(adTypeKey17,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey18)) {
            return new AdError2(adTypeKey18,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey19)) {
            return new AdError2(adTypeKey19,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey20)) {
            return new AdError2(adTypeKey20,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey21)) {
            return new AdError2(adTypeKey21,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey22)) {
            return new AdError2(adTypeKey22,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey23)) {
            return new AdError2(adTypeKey23,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey24)) {
            return new AdError2(adTypeKey24,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else if (adKey.equals(adTypeKey25)) {
            return new AdError2(adTypeKey25,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        } else {
            // unknown keys fall back to the default error key
            return new AdError2(adTypeKey01,
                    StringDecryptor.decode(new byte[]{}, new byte[]{}),adFormat,adExt);
        }
    }
}
