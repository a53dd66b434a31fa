/*
 * Holds a shared OkHttp media type for raw UTF-8 request bodies.
 */
package dravaLia.oo0i.OOOO.constant;

import okhttp3.MediaType;

public class MediaTypes {
    public static final MediaType RAW
            = MediaType.parse("application/raw; charset=utf-8");

    static {
        MediaType.parse("application/json; charset=utf-8");
    }
}
