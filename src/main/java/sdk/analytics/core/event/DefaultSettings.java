package sdk.analytics.core.event;

import sdk.base.core.http.TypedPayload;
import sdk.base.core.referrer.ReferrerBase;

public class DefaultSettings extends ReferrerBase {
    public static final TypedPayload EMPTY_PAYLOAD = new TypedPayload((byte) 1, new byte[]{});
}
