/*
 * Sends two diagnostic events through the default instance, each only while the daily throttle
 * allows. It also provides helpers that write strings into a FlatBufferBuilder and return their
 * offsets, for use when building tables. FlatBuffers requires such strings to be created before
 * the table that references them is started.
 */
package sdk.analytics.core.event;

import android.os.Bundle;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import sdk.analytics.core.control.throttle.ThrottleGate;

import java.util.List;

public final class InitEventReporter extends Table {

    /**
     * When the daily gate is closed the call returns silently and the reason is dropped, not
     * queued.
     */
    public static void reportInitReason(String reason) {
        if (!ThrottleGate.isDailyAllowed()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "not_allow_init_adjust");
        bundle.putString("reason_s", reason);
        DefaultInstanceHolder.getInstance().sendEvent(84071797, bundle);
    }

    /**
     * All five values go into the bundle as given, so a null channel value is passed on as null
     * rather than replaced.
     */
    public static void reportChannelEvent(String fromSource, String action, String defaultChannel, String localChannel, String cloudChannel) {
        if (!ThrottleGate.isDailyAllowed()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("from_source_s", fromSource);
        bundle.putString("action_s", action);
        bundle.putString("default_ch_s", defaultChannel);
        bundle.putString("local_ch_s", localChannel);
        bundle.putString("cloud_ch_s", cloudChannel);
        DefaultInstanceHolder.getInstance().sendEvent(84071285, bundle);
    }

    /**
     * An empty list returns null rather than an empty array, so callers must check for it.
     * Otherwise ids[i] is the offset for list.get(i), in list order.
     */
    public static int[] mapIds(FlatBufferBuilder byteOutputStream, List<String> list) {
        if (list.isEmpty()) {
            return null;
        }
        int size = list.size();
        int[] ids = new int[size];
        for (int i = 0; i < size; i++) {
            String key = list.get(i);
            ids[i] = byteOutputStream.createString(key);
        }
        return ids;
    }

    /**
     * A null key returns 0 instead of writing an empty string, so callers get a zero offset they
     * must treat as no string.
     */
    public static int mapId(FlatBufferBuilder byteOutputStream, String key) {
        if (key == null) {
            return 0;
        }
        return byteOutputStream.createString(key);
    }
}
