/*
 * Holds one placement's settings: a priority, an exclusive flag, a key and an ordered list of item
 * labels, with the list guarded by its own lock.
 */
package ad.cache;

import cache.decoder.alt.ByteStringDecoderAlt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigEntry {
    private int priority;
    /**
     * Touched only under synchronized(items): setItems replaces the whole list at once and
     * getItems returns a copy, so readers never see a half-filled list.
     */
    private final List<String> items;
    private boolean exclusive;
    private String key;
    private String label;
    private String description;
    public ConfigEntry(){
        items = new ArrayList<>(2);
    }
    public int getPriority() {
        return priority;
    }
    public void setItems(String[] labels){
        synchronized (items){
            items.clear();
            Collections.addAll(items,labels);
        }
    }
    public String getKey(){
        return key;
    }
    public List<String> getItems(){
        synchronized (items){
            List<String> ret = new ArrayList<>(2);
            ret.addAll(items);
            return ret;
        }
    }
    public boolean isExclusive() {
        return exclusive;
    }
    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows label when it is non-empty and the joined items otherwise, plus one of two strings
        // chosen by the exclusive flag.
        return String.format(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}),
                priority,
                TextUtils.isEmpty(label)?
                        String.join(ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}),items)
                        :
                        label,
                exclusive?ByteStringDecoderAlt.decode(new byte[]{},new byte[]{})
              :
              ByteStringDecoderAlt.decode(new byte[]{},new byte[]{}),
                key,
                description);
    }
}
