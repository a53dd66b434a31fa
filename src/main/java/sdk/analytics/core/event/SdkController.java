package sdk.analytics.core.event;

import analytics.sdk.core.ValueReader;

/** Whether the analytics SDK has been started in this process. */
public class SdkController {

    public static boolean isActive() {
        return ValueReader.started;
    }
}
