package app.sdk.core.model.ad;

import misadex.common.base.ads.preload.CacheEntry;
import sdk.core.runtime.base.config.RequestConfig;

/**
 * One ad placement config as the config server describes it.
 */
public class AdConfig2 extends RequestConfig {
    private long duration;
    private boolean enabled;
    private String placement;
    private String unitId;
    private String format;
    private String size;
    private String position;
    private String target;
    private String network;
    private String creative;
    private String clickUrl;
    private int width;
    private int height;
    private String trackUrl;
    private String impressionUrl;
    private String category;
    private String language;
    private String currency;
    private String bidFloor;
    private String adId;
    private String adTitle;
    private String adBody;
    private String adImage;
    private double minPrice;
    private double maxPrice;
    private String landingUrl;
    private String deepLink;
    private String packageName;
    private String storeUrl;
    private String campaign;
    private String brand;
    private String model;
    private String os;
    private String osVersion;
    private String sdkVersion;
    private int frequency;
    private int maxImpressions;
    private SubConfig subConfig;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setCreative(String creative) {
        this.creative = creative;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBidFloor(String bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdBody(String adBody) {
        this.adBody = adBody;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setCampaign(String campaign) {
        this.campaign = campaign;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setMaxImpressions(int maxImpressions) {
        this.maxImpressions = maxImpressions;
    }

    public void setSubConfig(SubConfig subConfig) {
        this.subConfig = subConfig;
    }

    // What a page loader keeps on the synced candidate; its priority is its price.
    private volatile CacheEntry entry;
    private int groupIndex = -1;
    public double getPriority() { return maxPrice; }
    public String getUnitId() { return unitId; }
    public String getCacheKey() { return placement; }
    public long getCacheTimeout() { return duration; }
    public CacheEntry getEntry() { return entry; }
    public void setEntry(CacheEntry entry) { this.entry = entry; }
    public int getGroupIndex() { return groupIndex; }
    public void setGroupIndex(int groupIndex) { this.groupIndex = groupIndex; }
}
