/*
 * Builds, once per process, a map from placement keys to ConfigEntry objects out of the JSON text
 * from RuntimeConfig, and answers queries about those entries against ResourceCache. The
 * constructor runs loadConfig, which fills defaultEntry from the top-level object and then one
 * entry per element of its nested array; parsing also appends each item string to
 * RemoteSettings.keyPrefix. Every public query looks the key up in entriesByKey and falls back to
 * defaultEntry when it is absent. It then walks that entry's item labels in order to check
 * readiness, take an ad instance, or pass the unready head of the list to a sequential loader.
 */
package ad.cache;

import app.ads.loader.AdInstance;
import app.ads.loader.ResourceCache;
import app.lifecycle.tracker.RuntimeConfig;
import app.lifecycle.tracker.RemoteSettings;
import cache.decoder.alt.ByteStringDecoderAlt;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdCache {
    /**
     * Several keys can map to one shared ConfigEntry, because a single config element may list
     * many keys; the concurrent map lets queries read while loadConfig writes.
     */
    private final Map<String, ConfigEntry> entriesByKey;
    /**
     * Serves any key without its own entry; if the top-level item string is empty, its list stays
     * empty and queries for unmapped keys return false or null.
     */
    private final ConfigEntry defaultEntry;
    /**
     * Volatile, so the unlocked first check in getInstance sees a fully constructed object.
     */
    private static volatile AdCache instance;
    static{ByteStringDecoderAlt.decode(new byte[]{},new byte[]{});}
    private AdCache(){
        entriesByKey = new ConcurrentHashMap<>();
        defaultEntry = new ConfigEntry();
        loadConfig();
    }
    /**
     * The exclusive flag picks the loader: SequentialAdLoader.loadAll for exclusive entries and
     * SequentialAdLoader2.load otherwise, each given the entry priority and labels; the loader's
     * boolean is returned unchanged.
     */
    private boolean runRules(ConfigEntry entry, List<String> items){
        if(entry.isExclusive()){
            return new SequentialAdLoader(entry.getPriority(), items).loadAll();
        }
        return new SequentialAdLoader2(entry.getPriority(), items).load();
    }
    /**
     * Nested entries are parsed in both branches, but only a non-empty top-level item string sets
     * the default items and extends keyPrefix.
     */
    private void parseConfigObject(JSONObject object){
            defaultEntry.setPriority(object.optInt(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{})));
            String key1 = object.optString(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}));
            defaultEntry.setExclusive(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}).equals(
                            object.optString(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}))));
            defaultEntry.setKey(object.optString(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{})));
            JSONArray inner = object.optJSONArray(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}));
            if(TextUtils.isEmpty(key1)) {
                parseEntries(inner);
            }else{
                // A null keyPrefix becomes the item string plus a suffix; otherwise that pair is
                // appended, so a second loadConfig call appends the same strings again.
                RemoteSettings.getInstance().keyPrefix =
                        RemoteSettings.getInstance().keyPrefix == null
                                ?
                               key1.concat(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}))
                                :
                                RemoteSettings.getInstance().keyPrefix
                                        .concat(key1.concat(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{})));
                String[] items = key1.split(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}));
                defaultEntry.setItems(items);
                parseEntries(inner);
            }
    }
    public static AdCache getInstance(){
        if(instance != null) {
            return instance;
        }
        synchronized(AdCache.class) {
            if (instance == null) {
                instance = new AdCache();
            }
        }
        return instance;
    }
    /**
     * Collects the labels that come before the first ready one and runs them through runRules.
     * Example: with labels [a, b, c] and only b ready, [a] is run. If a is ready, the list is
     * empty and the result is false with no load. If none is ready, all three are run.
     */
    private boolean runForKey(String key){
        ConfigEntry entry = entriesByKey.get(key);
        if(entry==null){
            entry = defaultEntry;
        }
        List<String> labels = entry.getItems();
        List<String> filtered = new ArrayList<>();
        synchronized (labels){
            if(labels.size()==0){
                return false;
            }
            for(String label:labels){
                if(ResourceCache.getInstance().isReady(label)){
                    break;
                }
                filtered.add(label);
            }
        }
        if(filtered.size()>0){
            return runRules(entry,filtered);
        }
        return false;
    }
    /**
     * Each element becomes its own ConfigEntry, stored under every key in its split key string,
     * and a key repeated later keeps the last entry. An element with an empty key string is
     * skipped, but one with an empty item string ends the loop, so later elements are not read.
     */
    private void parseEntries(JSONArray array){
            if(array==null){
                return;
            }
            for(int i=0;i<array.length();i++){
                JSONObject object = array.optJSONObject(i);
                ConfigEntry entry = new ConfigEntry();
                entry.setPriority(object.optInt(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{})));
                String key1 = object.optString(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}));
                entry.setExclusive(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}).equals(
                                object.optString(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}))));
                entry.setKey(object.optString(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{})));
                String actualKey = object.optString(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}));
                if(TextUtils.isEmpty(actualKey)){
                    continue;
                }
                if(TextUtils.isEmpty(key1)) {
                    return;
                }

                RemoteSettings.getInstance().keyPrefix =
                        RemoteSettings.getInstance().keyPrefix == null
                                ?
                              key1.concat(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}))
                                :
                                RemoteSettings.getInstance().keyPrefix
                                        .concat(key1.concat(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{})));
                String[] items = key1.split(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}));
                entry.setItems(items);
                String[] key2s = actualKey.split(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}));
                for(String key2:key2s){
                    entriesByKey.put(key2,entry);
                }
            }
    }
    /**
     * Returns the first non-null result of ResourceCache.takeAdInstance over the labels in order,
     * so earlier labels win; returns null when there are no labels or none yields an ad.
     */
    @Nullable
    public AdInstance getAdInstance(String key){
        ConfigEntry entry = entriesByKey.get(key);
        if(entry==null){
            entry = defaultEntry;
        }
        List<String> labels = entry.getItems();
        if(labels.size()==0){
            return null;
        }
        AdInstance ad = null;
        for(String label:labels){
            AdInstance temp = ResourceCache.getInstance().takeAdInstance(label);
            if(temp!=null){
                ad = temp;
                break;
            }
        }
        return ad;
    }
    /**
     * When the entry key differs from the string from ByteStringDecoderAlt, only the first label's
     * readiness counts; otherwise any ready label is enough. Example: with labels [a, b] and only
     * b ready, the first case gives false and the second gives true.
     */
    public boolean shouldUse(String key){
        ConfigEntry entry = entriesByKey.get(key);
        if(entry==null){
            entry = defaultEntry;
        }
        List<String> labels = entry.getItems();
        if(labels.size()==0){
            return false;
        }

        if(!ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}).equals(entry.getKey())) {
            return ResourceCache.getInstance().isReady(labels.get(0));
        }else{
            boolean ret = false;
            for(String label:labels){
                if(ResourceCache.getInstance().isReady(label)){
                    ret = true;
                    break;
                }
            }
            return ret;
        }
    }
    /**
     * True as soon as any label is ready; false for an empty list or when no label is ready.
     */
    public boolean matches(String key){
        ConfigEntry entry = entriesByKey.get(key);
        if(entry==null){
            entry = defaultEntry;
        }
        List<String> labels = entry.getItems();
        if(labels.size()==0){
            return false;
        }
        boolean ret = false;
        for(String label:labels){
            if(ResourceCache.getInstance().isReady(label)){
                ret = true;
                break;
            }
        }
        return ret;
    }
    public boolean check(String key){
        return runForKey(key);
    }
    /**
     * Any parse failure is swallowed, so existing entries stay, possibly partly overwritten by
     * fields set before the failure.
     */
    public void loadConfig(){
            String config = RuntimeConfig.shared().getJson();
            try{
                JSONObject object = new JSONObject(config);
                parseConfigObject(object);
            }catch (Exception ex){}
    }
}
