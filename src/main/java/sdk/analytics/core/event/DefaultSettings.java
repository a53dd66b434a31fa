/*
 * Provides a shared empty payload tagged with byte 1, on top of what ReferrerBase supplies.
 */
package sdk.analytics.core.event;

import app.net.http.request.TaggedBytes;
import sdk.base.core.referrer.ReferrerBase;

public class DefaultSettings extends ReferrerBase {
    public static final TaggedBytes EMPTY_PAYLOAD = new TaggedBytes((byte) 1, new byte[]{});
}
