/*
 * Carries per-request ad settings (tags, kind, delay, name and enabled flag), filled in through a
 * chained builder and read back through getters. build wraps the builder instead of copying its
 * fields.
 */
package app.ads.loader;

import cache.decoder.alt.ByteStringDecoderAlt;

import java.util.List;

public final class RequestOptions {
    private final Builder builder;

    /**
     * The builder reference is kept rather than copied, so setter calls made on the same builder
     * after build still change what these getters return.
     */
    RequestOptions(Builder builder2) {
        this.builder = builder2;
    }

    public final List<String> getTags() {
        return this.builder.tags;
    }

    public final String getKind() {
        return this.builder.kind;
    }

    public final long getDelayMillis() {
        return this.builder.delayMillis;
    }

    public final String getName() {
        return this.builder.name;
    }

    /**
     * Boxed, so null means the flag was never set on the builder.
     */
    public final Boolean getEnabled() {
        return this.builder.enabled;
    }

    public static final class Builder {
        private List<String> tags;
        /**
         * kind starts from a decoded default and delayMillis from zero, while tags, name and
         * enabled stay null until their setters run.
         */
        private String kind = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
        private long delayMillis = 0;
        private Boolean enabled;
        private String name;

        public final Builder setEnabled(Boolean enabled2) {
            this.enabled = enabled2;
            return this;
        }

        public final Builder setName(String name2) {
            this.name = name2;
            return this;
        }

        public final Builder setKind(String kind2) {
            this.kind = kind2;
            return this;
        }

        public final Builder setDelayMillis(long delayMillis2) {
            this.delayMillis = delayMillis2;
            return this;
        }

        public final Builder setTags(List<String> tags2) {
            this.tags = tags2;
            return this;
        }

        public final RequestOptions build() {
            return new RequestOptions(this);
        }
    }
}
