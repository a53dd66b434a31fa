package app.ads.loader;

import ads.loader.core.report.Check;

public final class InitConfig {
    public String title;
    public String[] keywords;
    public String tag;

    public String birthday;
    public String description;
    public String locale;
    public Check location;
    public String contentUrl;

    public String adUnitId;

    public InitConfig(Builder builder) {
        this.keywords = builder.keywords;
        this.title = builder.title;
        this.description = builder.description;
        this.birthday = builder.birthday;
        this.tag = builder.tag;
        this.locale = builder.locale;
        this.location = builder.location;
        this.contentUrl = builder.contentUrl;
        this.adUnitId = builder.adUnitId;
    }

    public static class Builder {

        String[] keywords;

        String title;

        String description;

        public String birthday;

        public String adUnitId;

        String locale;
        public String tag;
        Check location;
        public String contentUrl;

        public Builder setAdUnitId(String id) {
            this.adUnitId = id;
            return this;
        }

        public Builder setKeywords(String... keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setBirthday(String birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setTag(String s) {
            this.tag = s;
            return this;
        }

        public Builder setLocale(String s) {
            this.locale = s;
            return this;
        }

        public Builder setLocation(Check location) {
            this.location = location;
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
