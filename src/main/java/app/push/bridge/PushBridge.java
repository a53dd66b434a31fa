/*
 * Gives static entry points that forward tag lists and numeric event ids, with their parameters,
 * to the inherited ValueReader methods.
 */
package app.push.bridge;

import android.os.Bundle;

import analytics.sdk.core.ValueReader;

import java.util.List;

public class PushBridge extends ValueReader {
    public interface TagCallback extends EventListener {
    }
    
    public static void setTags(TagCallback callback, List<String> tags) {
        addListener(callback, tags);
    }
    
    // Ignores ids that are not integers
    public static void sendById(String id, Bundle parameters) {
        int i;
        try {
            // A null id throws here too, so it is dropped like "abc"; "12" becomes 12.
            i = Integer.parseInt(id);
        } catch (Exception e) {
            return;
        }
        sendEvent(i, parameters);
    }
}
