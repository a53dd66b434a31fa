/*
 * Read-only request parameters backed by the Builder that made them. The request keeps a reference
 * to that builder rather than copying its fields, so setter calls on the builder after build()
 * show through the getters.
 */
package app.ads.loader;

import java.util.List;

import cache.decoder.alt.ByteStringDecoderAlt;

/**
 * 广告加载请求参数
 */
public final class AdRequest2 {
    private final Builder requestBuilder;

    AdRequest2(Builder adRequestBuilder) {
        this.requestBuilder = adRequestBuilder;
    }

    /**
     * Gets the keywords for an ad request.
     */
    public final List<String> getKeywords() {
        return requestBuilder.keywords;
    }

    public final String getUserAgent() {
        return requestBuilder.userAgent;
    }

    public final long getTimeout() {
        return requestBuilder.timeout;
    }

    public final String getPlacement() {
        return requestBuilder.placement;
    }

    /**
     * A boxed Boolean, so this is null when setEnabled was never called.
     */
    public final Boolean getEnabled() {
        return requestBuilder.enabled;
    }

    /**
     * Builder for {@link app.ads.loader.AdRequest2}.
     */
    public static final class Builder {
        private Boolean enabled;
        private String placement;
        /**
         * Defaults to a fixed decoded string, while timeout defaults to 0 and placement and
         * keywords to null.
         */
        private String userAgent = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
        private long timeout = 0L;
        private List<String> keywords;

        public final Builder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public final Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }

        public final Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public final Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * Stores the given list reference, not a copy.
         */
        public final Builder setKeywords(List<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        public final AdRequest2 build() {
            return new AdRequest2(this);
        }
    }
}
