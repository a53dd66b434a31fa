package ads.loader;

import app.ads.sdk.util.StringDecoder;

public final class ConfigLoader {

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * Get configuration string.
     *
     * @return configuration string
     */
    public static String getConfig() {
        try {
            // The self-call overflows the stack; the error is caught and "" returned
            return getConfig();
        } catch (Throwable e) {
            return "";
        }
    }
}
