/*
 * Turns JSON into model objects: ad configs are added to an ApiData, attributes to an
 * AttributeList, and endpoints are stored in a SessionMap. Each JSON key comes from a
 * StringDecoder.decode call made where it is used. Fields are read with the lenient opt* getters,
 * so a missing key gives "", 0, false or NaN instead of throwing. The endpoint path goes deepest:
 * addTasks calls parseEndpoint for each name, which builds rules, items and groups, and each group
 * calls parseItems and then parseItem. Apart from the lazily created singleton the class keeps no
 * state, so its public methods can be called in any order.
 */
package app.device.info;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.registry.StringDecoder;
import app.sdk.core.model.ad.ApiData;
import app.sdk.core.model.ad.AdConfig2;
import app.sdk.core.model.ad.Group2;
import app.sdk.core.model.ad.ItemConfig;
import app.sdk.core.model.ad.RuleConfig;
import app.sdk.core.model.ad.SubConfig;
import app.sdk.sdk.core.model.Attribute;
import app.sdk.sdk.core.model.AttributeList;
import app.sdk.core.model.config.Endpoint;
import app.sdk.sdk.core.model.SessionMap;

public class ConfigParser {

    /**
     * Marked volatile so a thread that sees a non-null value outside the lock also sees the fully
     * constructed object.
     */
    private static volatile ConfigParser instance;

    private ConfigParser() {
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists. The
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static ConfigParser getInstance() {
        if (instance == null) {
            synchronized (ConfigParser.class) {
                if (instance == null) {
                    instance = new ConfigParser();
                }
            }
        }
        return instance;
    }

    static {
        // touches the decoder once when the class is loaded
        StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    /**
     * Returns null for null input. The duration is read as seconds and stored in milliseconds. A
     * value of 5 becomes 5000, and a missing key falls back to 3000, giving 3000000.
     */
    private static AdConfig2 parseConfig(JSONObject jSONObject) throws JSONException {
        if (jSONObject == null) {
            return null;
        }
        AdConfig2 config = new AdConfig2();
        config.setDuration(jSONObject.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 3000L) * 1000);
        // optBoolean defaults to false. When the flag is false, the fields from placement through
        // ad image are not read and keep AdConfig2's defaults. The price, landing, device and
        // sub-config fields below are read either way.
        boolean optBoolean = jSONObject.optBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}));
        config.setEnabled(optBoolean);
        if (optBoolean) {
            config.setPlacement(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setUnitId(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setFormat(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setSize(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setPosition(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setTarget(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setNetwork(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setCreative(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setClickUrl(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setWidth(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setHeight(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setTrackUrl(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setImpressionUrl(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setCategory(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setImpressionUrl(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setLanguage(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setCurrency(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setBidFloor(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setAdId(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setAdTitle(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setAdBody(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
            config.setAdImage(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        }
        // optDouble gives NaN, not 0, when the key is missing or not numeric, so both prices can
        // be NaN.
        config.setMinPrice(jSONObject.optDouble(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setMaxPrice(jSONObject.optDouble(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setLandingUrl(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setDeepLink(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setPackageName(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setStoreUrl(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setCampaign(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setBrand(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setModel(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setOs(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setOsVersion(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setSdkVersion(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setFrequency(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})));
        config.setMaxImpressions(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})));
        // optJSONObject gives null when the key is absent or not an object, and parseSub then
        // returns null, so the sub-config stays null.
        config.setSubConfig(parseSub(jSONObject.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}))));
        return config;
    }

    /**
     * Builds one Attribute from a JSON object, or returns null for null input. addEntries drops
     * null results.
     */
    private Attribute parseEntry(JSONObject jSONObject) throws JSONException {
        if (jSONObject == null) {
            return null;
        }

        // Read before the Attribute is created and stored later through setTag. A missing key
        // yields an empty string here, not null.
        String key = jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // the result of this check is not used; empty keys are kept
        TextUtils.isEmpty(key);

        Attribute entry = new Attribute();
        entry.onValueChange(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        entry.setLabel(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        entry.setDescription(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        entry.setHint(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        entry.setValue(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        entry.setTag(key);
        entry.setKey(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        entry.onTagChange(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        return entry;
    }

    /**
     * Walks the array in order. optJSONObject gives null for an element that is not an object, and
     * parseConfig turns that into null, which is passed to addConfig as it is.
     */
    public void addConfigs(ApiData bundle, JSONArray jSONArray) throws JSONException {
        for (int i = 0; i < jSONArray.length(); i++) {
            bundle.addConfig(parseConfig(jSONArray.optJSONObject(i)));
        }
    }

    /**
     * Unlike addConfigs, this checks each result for null, so only successfully built attributes
     * reach root.
     */
    public void addEntries(AttributeList root, JSONArray jSONArray) throws JSONException {
        for (int i = 0; i < jSONArray.length(); i++) {
            Attribute entry = parseEntry(jSONArray.optJSONObject(i));
            if (entry != null) {
                root.addEntry(entry);
            }
        }
    }

    /**
     * Returns null unless both id and name are non-empty. parseItems skips those nulls, so such
     * items never reach an endpoint or a group.
     */
    private ItemConfig parseItem(JSONObject jSONObject) throws JSONException {
        if (jSONObject == null) {
            return null;
        }

        String id = jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        String name = jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        ItemConfig endpoint = new ItemConfig();
        endpoint.setId(id);
        endpoint.setName(name);
        endpoint.setType(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.setWeight(jSONObject.optDouble(StringDecoder.decode(new byte[] {}, new byte[] {})));
        // Converts seconds to milliseconds with the same 3000 default as parseConfig. A value of 2
        // becomes 2000, and a missing key gives 3000000.
        endpoint.setTimeout(jSONObject.optLong(StringDecoder.decode(new byte[] {}, new byte[] {}), 3000) * 1000);
        endpoint.setRatio(jSONObject.optDouble(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.setSource(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.setFormat(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.setRegion(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.setVersion(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.setExtra(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        return endpoint;
    }

    /**
     * Returns null for null input. Otherwise it copies two string fields, each defaulting to an
     * empty string.
     */
    private static SubConfig parseSub(JSONObject jSONObject) throws JSONException {
        if (jSONObject == null) {
            return null;
        }
        SubConfig subConfig = new SubConfig();
        subConfig.setName(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        subConfig.setDetail(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        return subConfig;
    }

    /**
     * Keeps a group only when its item array exists and at least one item passes parseItem. A
     * missing array or an all-rejected array returns null, and parseEndpoint filters that out.
     */
    private Group2 parseGroup(JSONObject jSONObject) throws JSONException {
        Group2 apiItem = new Group2();
        apiItem.setId(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})));

        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (optJSONArray != null) {
            List<ItemConfig> parseItems = parseItems(optJSONArray);
            if (parseItems.isEmpty()) {
                return null;
            }
            // Uses ItemConfig's natural ordering. After sorting, the id of the last element is
            // stored as maxId and the id of the first as minId, and the sorted list becomes the
            // group's item list.
            Collections.sort(parseItems);
            apiItem.setMaxId(parseItems.get(parseItems.size() - 1).getId());
            apiItem.setMinId(parseItems.get(0).getId());
            apiItem.setItemList(parseItems);
            return apiItem;
        }
        return null;
    }

    /**
     * Each non-empty name in list is used as a key into jSONObject. The object found there becomes
     * an Endpoint stored under the same name, but only if it reports isFresh. A null or empty list
     * does nothing. An empty name ends the whole loop, so for ["a", "", "b"] only "a" is
     * considered.
     */
    public void addTasks(List<String> list, String requestId, SessionMap sessionMap, JSONObject jSONObject) throws JSONException {
        if (list != null && list.size() > 0) {
            for (String str : list) {
                if (!TextUtils.isEmpty(str)) {
                    Endpoint endpoint = parseEndpoint(str, jSONObject.optJSONObject(str), requestId);
                    if (endpoint != null && endpoint.isFresh()) {
                        sessionMap.putSession(str, endpoint);
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Keeps array order and leaves out elements that parseItem rejects. An empty array or one with
     * no valid items gives an empty list, never null.
     */
    private List<ItemConfig> parseItems(JSONArray jSONArray) throws JSONException {
        List<ItemConfig> arrayList = new ArrayList<>();
        for (int i = 0; i < jSONArray.length(); i++) {
            ItemConfig parseItem = parseItem(jSONArray.optJSONObject(i));
            if (parseItem != null) {
                arrayList.add(parseItem);
            }
        }
        return arrayList;
    }

    /**
     * Returns null when the name is empty or the caller's JSON has no object under that name;
     * addTasks then stores nothing. requestId is passed unchanged to onPathError. The duration has
     * no default, so a missing key gives 0 ms.
     */
    private Endpoint parseEndpoint(String str, JSONObject jSONObject, String requestId) throws JSONException {
        if (TextUtils.isEmpty(str) || jSONObject == null) {
            return null;
        }
        Endpoint endpoint = new Endpoint(str);
        endpoint.onPathError(requestId);
        endpoint.onDurationChange(jSONObject.optLong(StringDecoder.decode(new byte[] {}, new byte[] {})) * 1000);
        endpoint.onHostError(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.setUrl(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.onDomainError(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.setToken(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.setDomain(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.setPath(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        // Only the integer 1 sets the flag. A missing key, 0, 2 or any other value leaves it
        // false.
        endpoint.setFlagged(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 0) == 1);
        // The 1000L literal makes the multiplication happen in long. Connect and write default to
        // 2 seconds (2000 ms), and read defaults to 10 seconds (10000 ms).
        endpoint.setConnectTimeout(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 2) * 1000L);
        endpoint.setWriteTimeout(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 2) * 1000L);
        endpoint.setReadTimeout(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {}), 10) * 1000L);
        endpoint.onStatusCode(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.onLimitChange(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})));
        endpoint.onRetryCount(jSONObject.optInt(StringDecoder.decode(new byte[] {}, new byte[] {})));
        // Each element's parseRule result is appended, including null results. The rule list
        // therefore always has the same length as the JSON array.
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (optJSONArray != null) {
            List<RuleConfig> arrayList = new ArrayList<>();
            for (int i = 0; i < optJSONArray.length(); i++) {
                arrayList.add(parseRule(optJSONArray.optJSONObject(i)));
            }
            endpoint.setItems(arrayList);
        }
        // Items go through the same parseItems filter used by groups, so items without an id or
        // name are dropped here too.
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (optJSONArray2 != null) {
            endpoint.setEntries(parseItems(optJSONArray2));
        }
        // Null groups are left out, and the rest are sorted by Group2's natural ordering before
        // being stored as the endpoint's rules.
        JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.decode(new byte[] {}, new byte[] {}));
        if (optJSONArray3 != null) {
            List arrayList2 = new ArrayList();
            for (int i = 0; i < optJSONArray3.length(); i++) {
                Group2 parseGroup = parseGroup(optJSONArray3.optJSONObject(i));
                if (parseGroup != null) {
                    arrayList2.add(parseGroup);
                }
            }
            Collections.sort(arrayList2);
            endpoint.setRules(arrayList2);
        }
        return endpoint;
    }

    /**
     * Returns null for null input or when the first field checked is empty. That field is read
     * through its own decode call, separate from the id read below.
     */
    private RuleConfig parseRule(JSONObject jSONObject) throws JSONException {
        if (jSONObject == null) {
            return null;
        }
        if (TextUtils.isEmpty(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})))) {
            return null;
        }
        RuleConfig rule = new RuleConfig();
        rule.setId(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        rule.setName(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        rule.setPattern(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        rule.setAction(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        // optDouble gives NaN when the rank key is missing or not numeric, so rules without a rank
        // carry NaN.
        rule.setRank(jSONObject.optDouble(StringDecoder.decode(new byte[] {}, new byte[] {})));
        rule.setValue(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        rule.setCondition(jSONObject.optString(StringDecoder.decode(new byte[] {}, new byte[] {})));
        return rule;
    }

}
