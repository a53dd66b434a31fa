package com.ai.aigc_avatars;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (see README): starts the app, then sends each call of the system property
 * start.calls ("channel method json" triples, separated by ';'; method "-" sends the JSON as
 * a plain message; "flutter/platform_views create {id, viewType}" makes a platform view) and
 * prints each reply and every call the native side makes back.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        DartSide dart = DartSide.start();
        System.out.println("started " + dart.activity.getApplication().getClass().getName()
                + ", " + dart.activity.getClass().getName());
        for (String entry : System.getProperty("start.calls", "").split(";")) {
            String[] parts = entry.trim().split(" ", 3);
            if (parts.length < 2) continue;
            Object arguments = parts.length > 2 ? DartSide.fromJson(parts[2]) : null;
            Object reply;
            if ("flutter/platform_views".equals(parts[0])) {
                // the engine's platform view channel: "create" {"id": n, "viewType": "…"}
                java.util.Map<?, ?> view = (java.util.Map<?, ?>) arguments;
                reply = dart.activity.getFlutterEngine().getPlatformViewRegistry().create(dart.activity,
                        (String) view.get("viewType"), (Integer) view.get("id"), null);
            } else {
                reply = "-".equals(parts[1]) ? dart.send(parts[0], arguments)
                        : dart.call(parts[0], parts[1], arguments);
            }
            System.out.println("> " + entry.trim() + "\n< " + reply);
        }
        for (String call : dart.received) System.out.println("native -> dart: " + call);
    }
}
