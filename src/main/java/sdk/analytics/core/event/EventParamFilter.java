/*
 * Checks event ids and rewrites event parameter bundles whose keys end in a type suffix (_s, _l,
 * _d, _b, _sa) into keys without the suffix. sanitizeEvent works on one bundle in place and says
 * whether the event may be logged, based on the report mode, TriggerGate, the id and the key
 * types. putSuffixedParam moves a single key/value into a target bundle and reports bad keys or
 * types through ErrorReporter rather than failing the event. copyParams applies it to every key of
 * a source bundle.
 */
package sdk.analytics.core.event;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import sdk.analytics.core.control.frequency.TriggerGate;

public class EventParamFilter {

    static {
        new SparseArray<>();
    }

    /**
     * Mode 0 allows every id, mode 1 only the six listed ids, mode 2 none, and any other mode
     * every id. An allowed id must also pass TriggerGate and be positive and odd, so 4 or -3 is
     * rejected. After those checks, a null bundle counts as valid.
     */
    public static boolean sanitizeEvent(int eventId, Bundle bundle) {
        int mode = NetworkState.getReportMode();
        boolean canLogEvent = false;
        if (mode == 0) {
            canLogEvent = true;
        } else if (mode != 1 || eventId == 67301493 || eventId == 84040821 || eventId == 84019829 || eventId == 84072309 || eventId == 67297141 || eventId == 67301749) {
            if (mode != 2) {
                canLogEvent = true;
            }
        }
        if (!canLogEvent) {
            return false;
        }
        if (!TriggerGate.isAllowed(eventId, bundle)) {
            return false;
        }
        if (eventId <= 0 || eventId % 2 == 0) {
            return false;
        }
        boolean isAllowed = true;
        if (bundle != null) {
            // Iterates a copy of the key set because the loop removes and re-adds keys in the
            // bundle itself. More than 60 keys rejects the event.
            HashSet hashSet = new HashSet(bundle.keySet());
            if (hashSet.size() > 60) {
                return false;
            }
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                Object obj = bundle.get(str);
                // Each key needs a known suffix with a matching value type. For example, count_l
                // holding an Integer becomes count via putInt, and name_s may also hold null.
                boolean put = false;

                if (str.endsWith("_s")) {
                    if (obj instanceof String) {
                        bundle.remove(str);
                        bundle.putString(str.substring(0, str.length() - "_s".length()), (String) obj);
                        put = true;
                    } else if (obj == null) {
                        bundle.remove(str);
                        bundle.putString(str.substring(0, str.length() - "_s".length()), null);
                        put = true;
                    }
                } else if (str.endsWith("_l")) {
                    if (obj instanceof Integer || (obj instanceof Long)) {
                        bundle.remove(str);
                        if (obj instanceof Integer) {
                            bundle.putInt(str.substring(0, str.length() - "_l".length()), (Integer) obj);
                        } else if (obj instanceof Long) {
                            bundle.putLong(str.substring(0, str.length() - "_l".length()), (Long) obj);
                        }
                        put = true;
                    }
                } else if (str.endsWith("_d")) {
                    if (obj instanceof Double || (obj instanceof Float)) {
                        bundle.remove(str);
                        if (obj instanceof Double) {
                            bundle.putDouble(str.substring(0, str.length() - "_d".length()), (Double) obj);
                        } else if (obj instanceof Float) {
                            bundle.putFloat(str.substring(0, str.length() - "_d".length()), (Float) obj);
                        }
                        put = true;
                    }
                } else if (str.endsWith("_b") && (obj instanceof Boolean)) {
                    bundle.remove(str);
                    bundle.putBoolean(str.substring(0, str.length() - "_b".length()), (Boolean) obj);
                    put = true;
                } else if (str.endsWith("_sa") && (obj instanceof ArrayList)) {
                    bundle.remove(str);
                    bundle.putStringArrayList(str.substring(0, str.length() - "_sa".length()), (ArrayList<String>) obj);
                    put = true;
                }
                // The first key without a valid suffix/type pair ends the check with false. Keys
                // renamed earlier in the loop stay renamed, and since HashSet order is
                // unspecified, which keys those are is not fixed.
                if (!put) {
                    isAllowed = false;
                    break;
                }
            }
        }
        return isAllowed;
    }

    /**
     * Returns true when the value was stored under the suffix-free key, false otherwise. A null or
     * empty key is reported as empty_key and skipped. A key longer than 60 characters throws
     * IllegalArgumentException. eventName is always "-1" in these reports.
     */
    public static boolean putSuffixedParam(String key, Object value, Bundle target, Bundle source) {
        boolean eventFailed = false;
        String eventName = String.valueOf(-1);
        boolean valueIsInt = true;

        if (!TextUtils.isEmpty(key)) {
            if (key.length() > 60) {
                throw new IllegalArgumentException("key len more than 60 eventName=" + eventName + " key=" + key);
            }
        } else {
            valueIsInt = false;
            ErrorReporter.report(eventName, key, "empty_key", "Empty parameter key.", "status");
        }

        // For each suffix, a value of the wrong type is reported as suffix_key and leaves target
        // unchanged. A key with no known suffix is reported the same way.
        boolean putSuccess = false;
        if (valueIsInt) {
            if (key.endsWith("_s")) {
                if (value instanceof String) {
                    target.remove(key);
                    target.putString(key.substring(0, key.length() - "_s".length()), (String) value);
                    putSuccess = true;
                } else if (value == null) {
                    target.remove(key);
                    target.putString(key.substring(0, key.length() - "_s".length()), null);
                    putSuccess = true;
                } else {
                    ErrorReporter.report(eventName, key, "suffix_key", "Invalid parameter type. Expect String.", "status");
                }
            } else if (key.endsWith("_l")) {
                if (value instanceof Integer || (value instanceof Long)) {
                    target.remove(key);
                    if (value instanceof Integer) {
                        target.putInt(key.substring(0, key.length() - "_l".length()), (Integer) value);
                    } else if (value instanceof Long) {
                        target.putLong(key.substring(0, key.length() - "_l".length()), (Long) value);
                    }
                    putSuccess = true;
                } else {
                    ErrorReporter.report(eventName, key, "suffix_key", "Invalid parameter type. Expect Integer.", "status");
                }
            } else if (key.endsWith("_d")) {
                if (value instanceof Double || (value instanceof Float)) {
                    target.remove(key);
                    if (value instanceof Double) {
                        target.putDouble(key.substring(0, key.length() - "_d".length()), (Double) value);
                    } else if (value instanceof Float) {
                        target.putFloat(key.substring(0, key.length() - "_d".length()), (Float) value);
                    }
                    putSuccess = true;
                } else {
                    ErrorReporter.report(eventName, key, "suffix_key", "Invalid parameter type. Expect Decimal.", "status");
                }
            } else if (key.endsWith("_b")) {
                if (value instanceof Boolean) {
                    target.remove(key);
                    target.putBoolean(key.substring(0, key.length() - "_b".length()), (Boolean) value);
                    putSuccess = true;
                } else {
                    ErrorReporter.report(eventName, key, "suffix_key", "Invalid parameter type. Expect Boolean.", "status");
                }
            } else if (key.endsWith("_sa")) {
                // This branch reads the list from source rather than from value, so the caller
                // must pass the bundle the key came from.
                List<String> stringList = source.getStringArrayList(key);
                JSONArray jSONArray = new JSONArray();
                boolean hasValue = false;

                if (stringList != null) {
                    int len = stringList.size();
                    for (int i = 0; i < len; i++) {
                        boolean keepString = false;
                        String item = stringList.get(i);
                        int ln = 0;

                        // Null items are reported and left out of the JSON array. An item longer
                        // than 1024 characters becomes its first 50 characters plus
                        // "_overlong_value_" and its length, so a 2000-char item ends in
                        // "_overlong_value_2000". The shortened text is also written back into the
                        // source list.
                        if (item == null) {
                            ErrorReporter.report(eventName, key, "empty_value", "Array value is NULL.", "status");
                        } else {
                            ln = item.length();
                            if (ln > 1024) {
                                ErrorReporter.report(eventName, key, "overlong_value", "Greater than 1024.", "status");
                                stringList.set(i, item.substring(0, 50) + "_overlong_value_" + ln);
                            }
                            keepString = true;
                        }
                        if (keepString) {
                            jSONArray.put(stringList.get(i));
                        }
                    }

                    // The list is stored as its JSON array text, for example ["a","b"], and a
                    // missing list stores null. Either way the branch counts as a successful put.
                    target.remove(key);
                    target.putString(key.substring(0, key.length() - "_sa".length()), jSONArray.toString());
                } else {
                    target.remove(key);
                    target.putString(key.substring(0, key.length() - "_sa".length()), null);
                }
                hasValue = true;

                if (hasValue) {
                    putSuccess = true;
                }
            } else {
                ErrorReporter.report(eventName, key, "suffix_key", "Invalid parameter key. Not Expect Key Type.", "status");
            }

            if (putSuccess) {
                // An over-long String is written in shortened form under the original suffixed
                // key, while the suffix-free key written above keeps the full text. For example, a
                // 2000-char title_s leaves title in full and title_s holding 50 chars plus
                // "_overlong_value_2000".
                if (value instanceof String) {

                    String str = (String) value;
                    int length = str.length();
                    if (length > 1024) {
                        ErrorReporter.report(eventName, key, "overlong_value", "Greater than 1024.", "status");
                        target.putString(key, str.substring(0, 50) + "_overlong_value_" + length);
                    }
                }

                eventFailed = true;
            } else {
                eventFailed = false;
            }
        }
        return eventFailed;
    }

    /**
     * Ignores each call's boolean, so bad keys are only reported. A key over 60 characters aborts
     * the copy with an exception, and keys already copied stay in target.
     */
    public static void copyParams(Bundle target, Bundle source) {
        for (String key : source.keySet()) {
            putSuffixedParam(key, source.get(key), target, source);
        }
    }
}
