package sdk.analytics.core.event;

import app.sdk.core.util.ByteStringDecoder;

/** The config-value table of the event database (its SQL is hidden in this copy). */
public class CacheSchema extends BaseRecord {
    public CacheSchema() {
        label = ByteStringDecoder.decode(new byte[]{});
    }
}
