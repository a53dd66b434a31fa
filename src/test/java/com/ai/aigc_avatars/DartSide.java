package com.ai.aigc_avatars;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

/**
 * Plays the Dart side for tests and the start example: starts MainActivity from the manifest,
 * sends channel calls as Dart would and records every call the native side sends back.
 */
public final class DartSide {
    public final MainActivity activity;
    public final List<String> received = new ArrayList<>();
    private final DartExecutor executor;

    private DartSide(MainActivity activity) {
        this.activity = activity;
        this.executor = activity.getFlutterEngine().getDartExecutor();
        executor.setDartSide((channel, message, reply) -> {
            received.add(channel + " " + describe(message));
            reply.reply(null);
        });
    }

    public static DartSide start() {
        return new DartSide(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Starts MainActivity with the given launch intent (a deep link, push or popup extras). */
    public static DartSide start(android.content.Intent intent) {
        return new DartSide(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }

    /** A method call on a MethodChannel; returns the reply map, or null if none came. */
    public Object call(String channel, String method, Object arguments) {
        return send(channel, new MethodCall(method, arguments));
    }

    /** A message on any channel; waits up to ten seconds for the reply. */
    public Object send(String channel, Object message) {
        AtomicReference<Object> reply = new AtomicReference<>();
        boolean[] done = {false};
        if (!executor.dispatch(channel, message, value -> {
            reply.set(value);
            done[0] = true;
        })) {
            throw new IllegalStateException("no handler on channel " + channel);
        }
        long end = System.currentTimeMillis() + 10_000;
        while (!done[0] && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        ShadowLooper.idleMainLooper();
        return reply.get();
    }

    static String describe(Object message) {
        if (message instanceof MethodCall) {
            MethodCall call = (MethodCall) message;
            return call.method + " " + call.arguments;
        }
        return String.valueOf(message);
    }

    /**
     * JSON text to the values that channels carry: plain values, and an object
     * {"fromList": "a.Class.Nested", "list": [...]} as the typed value that a Pigeon codec builds
     * with that class's fromList.
     */
    public static Object fromJson(String json) throws Exception {
        Object value = new org.json.JSONTokener(json).nextValue();
        return plain(value);
    }

    private static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            if (object.has("fromList")) {
                return typed(object.getString("fromList"), plain(object.getJSONArray("list")));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(plain(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    private static Object typed(String name, Object list) throws Exception {
        for (String binary = name; ; binary = binary.substring(0, binary.lastIndexOf('.')) + '$'
                + binary.substring(binary.lastIndexOf('.') + 1)) {
            try {
                java.lang.reflect.Method fromList = Class.forName(binary).getDeclaredMethod("fromList", ArrayList.class);
                fromList.setAccessible(true);
                return fromList.invoke(null, list);
            } catch (ClassNotFoundException e) {
                if (binary.lastIndexOf('.') < 0) throw e;
            }
        }
    }
}
