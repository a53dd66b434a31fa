package sdk.analytics.core.event;

import android.os.Bundle;

/** Reports how a device-info upload went and how long it took. */
public class ChannelReporter {

    public static void reportTiming(String type, String source, String version, String status, long duration) {
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "cloud_timing");
        bundle.putString("type_s", type);
        bundle.putString("from_source_s", source);
        bundle.putString("version_s", version);
        bundle.putString("status_s", status);
        bundle.putLong("duration_l", duration);
        AnalyticsReporter.send(bundle, true);
    }
}
