package sdk.analytics.core.event;

import app.sdk.core.util.ByteStringDecoder;

/** The cache table of the event database (its SQL is hidden in this copy). */
public class CacheTableSchema extends BaseRecord {
    public CacheTableSchema() {
        label = ByteStringDecoder.decode(new byte[]{});
    }
}
