package app.ads.loader;

import java.util.HashMap;
import java.util.Map;

/**
 * What a load request asks of the ad beyond its unit: the keyword, the mode (the request's
 * channel), the user it is for, the scene it is cached under and the extras passed to the network.
 * Callers set these through the Builder and the loaders read them under the names below.
 */
public final class AdTargeting {

    /** The extras as the network request takes them. */
    public static final class Extras {
        public final Map<String, Object> values = new HashMap<>();
    }

    private final Boolean enabled;
    private final String key;
    private final String userId;
    private final String mode;
    private final String scene;
    private final Object extra;
    private final Extras extras = new Extras();

    private AdTargeting(Builder builder) {
        enabled = builder.enabled;
        key = builder.key;
        userId = builder.userId;
        mode = builder.mode;
        scene = builder.scene;
        extra = builder.extra;
        if (builder.customData instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) builder.customData).entrySet()) {
                extras.values.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    public Boolean getEnabled() { return enabled; }
    public String getKeyword() { return key; }
    public String getChannel() { return mode; }
    public String getOwnerName() { return userId; }
    public String getCacheKey() { return scene; }
    public Object getExtra() { return extra; }
    public Extras getExtras() { return extras; }

    // The builder sets none of the following; a request carries them empty.
    public long getTimeoutMs() { return 0L; }
    public String getAdType() { return null; }
    public String getGender() { return null; }
    public String getRegion() { return null; }
    public String getLanguage() { return null; }
    public String getInterest() { return null; }

    public static final class Builder {
        private Boolean enabled;
        private String key;
        private String userId;
        private String mode;
        private String scene;
        private Object extra;
        private Object customData;

        public Builder setEnabled(Boolean enabled) { this.enabled = enabled; return this; }
        public Builder setKey(String key) { this.key = key; return this; }
        public Builder setUserId(String userId) { this.userId = userId; return this; }
        public Builder setMode(String mode) { this.mode = mode; return this; }
        public Builder setScene(String scene) { this.scene = scene; return this; }
        public Builder setExtra(Object extra) { this.extra = extra; return this; }
        public Builder setCustomData(Object customData) { this.customData = customData; return this; }

        public AdTargeting build() {
            return new AdTargeting(this);
        }
    }
}
