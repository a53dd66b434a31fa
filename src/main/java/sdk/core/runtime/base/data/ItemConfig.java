/*
 * Serializable settings record for one item, holding text fields, a timeout, a priority, a count,
 * a score and an optional CacheEntry. compareTo orders instances by score, highest first, so a
 * sorted list puts the top-scoring item at index 0.
 */
package sdk.core.runtime.base.data;

import java.io.Serializable;
import ads.init.StringDecryptor;
import misadex.common.base.ads.preload.CacheEntry;

public class ItemConfig implements Serializable, Comparable<ItemConfig> {
    private String title;
    private String author;
    private String category;
    private String url;
    /**
     * Zero means unset, and getTimeout then reports a default instead.
     */
    private long timeout;
    private String description;
    private int priority;
    private int count;
    private double score;
    private CacheEntry record;
    private String note;

    static {
        StringDecryptor.decode(new byte[]{},new byte[]{});
    }

    public String getAuthor() {
        return author;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCount() {
        return count;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public CacheEntry getRecord() {
        return record;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setRecord(CacheEntry record) {
        this.record = record;
    }

    public void setWeight(double weight) {
    }

    public void setLabel(String label) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setSource(String source) {
    }

    public void setTag(String tag) {
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getTimeout() {
        // A stored 0, which is also the value of a new instance, reads back as 3000000. Any other
        // value, including a negative one, is returned unchanged.
        return timeout == 0 ? 3000000 : timeout;
    }

    public String getNote() {
        return note;
    }

    public String getCategory() {
        return category;
    }

    public double getScore() {
        return score;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }


    @Override
    public int compareTo(ItemConfig itemConfig) {
        // Subtracts this score from the other's score, so a higher score sorts first. With
        // this.score 2.5 and the other at 4.0, delta is 1.5 and the result is 1, which places this
        // after the other. Returning only the sign keeps a gap such as 0.3 from truncating to 0. A
        // NaN score fails both tests and yields -1. A null argument throws NullPointerException.
        double delta = itemConfig.score - this.score;
        if (delta > 0) {
            return 1;
        } else if (delta == 0) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public String toString() {
        // Uses Object's form, the class name plus a hash code, with no field values.
        return super.toString();
    }
}
