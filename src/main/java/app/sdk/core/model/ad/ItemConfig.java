package app.sdk.core.model.ad;

import misadex.common.base.ads.preload.CacheEntry;

/**
 * One source of an ad group; items order by weight, lowest first.
 */
public class ItemConfig extends sdk.core.runtime.base.config.ItemConfig implements Comparable<ItemConfig> {
    private String id;
    private String name;
    private String type;
    private double weight;
    private long timeout;
    private double ratio;
    private String source;
    private String format;
    private String region;
    private String version;
    private String extra;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int compareTo(ItemConfig other) {
        return Double.compare(weight, other.weight);
    }

    // What a page loader keeps on an item while it runs its waterfall.
    private volatile CacheEntry entry;
    private int groupIndex;
    private int groupType;
    private String poolId;
    public double getPriority() { return weight; }
    public String getCacheKey() { return id; }
    public String getUnitId() { return name; }
    public String getPlatformId() { return source; }
    public long getCacheTimeout() { return timeout; }
    public CacheEntry getEntry() { return entry; }
    public void setEntry(CacheEntry entry) { this.entry = entry; }
    public void setCacheEntry(CacheEntry entry) { this.entry = entry; }
    public int getGroupIndex() { return groupIndex; }
    public void setGroupIndex(int groupIndex) { this.groupIndex = groupIndex; }
    public int getGroupType() { return groupType; }
    public void setGroupType(int groupType) { this.groupType = groupType; }
    public void setPoolId(String poolId) { this.poolId = poolId; }
}
