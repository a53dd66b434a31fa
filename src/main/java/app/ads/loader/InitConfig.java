/*
 * Holds one set of ad initialisation settings: targeting data such as keywords, birthday, locale
 * and location, the ad unit and placement ids, interstitial and rewarded prefixes, four tokens and
 * a premium-status supplier. Builder collects values through chained setters, and build() copies
 * every one of them into a new InitConfig. Nothing is validated or defaulted, so any value never
 * set stays null, and all fields remain public and writable after building.
 */
package app.ads.loader;

import ads.loader.core.report.Check;

import java.util.function.BooleanSupplier;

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
    public String placement;
    public String interstitialPrefix;
    public String rewardedPrefix;
    public String appToken;
    public String eventToken;
    public String revenueToken;
    public String purchaseToken;
    /**
     * Only held here; calling getAsBoolean() on it is left to code that reads the config.
     */
    public BooleanSupplier premiumChecker;

    /**
     * Public, so a config can also be made directly from a Builder. Values are copied by
     * reference, so the keywords array is shared with the builder and later changes to it show in
     * both.
     */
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
        this.placement = builder.placement;
        this.interstitialPrefix = builder.interstitialPrefix;
        this.rewardedPrefix = builder.rewardedPrefix;
        this.appToken = builder.appToken;
        this.eventToken = builder.eventToken;
        this.revenueToken = builder.revenueToken;
        this.purchaseToken = builder.purchaseToken;
        this.premiumChecker = builder.premiumChecker;
    }

    public static class Builder {

        /**
         * Some builder fields are public and can be set directly instead of through setters; the
         * rest are package-private.
         */
        String[] keywords;

        String title;

        String description;

        public String birthday;

        public String adUnitId;

        String locale;
        public String tag;
        Check location;
        public String contentUrl;
        String placement;
        String interstitialPrefix;

        /**
         * Setters return the builder itself for chaining, and calling one twice keeps only the
         * last value.
         */
        public Builder setPlacement(String placement) {
            this.placement = placement;
            return this;
        }
        String rewardedPrefix;
        String appToken;
        String eventToken;
        String revenueToken;
        String purchaseToken;
        BooleanSupplier premiumChecker;

        public Builder setInterstitialPrefix(String prefix) {
            this.interstitialPrefix = prefix;
            return this;
        }

        public Builder setRewardedPrefix(String prefix) {
            this.rewardedPrefix = prefix;
            return this;
        }

        public Builder setAppToken(String token) {
            this.appToken = token;
            return this;
        }

        public Builder setEventToken(String token) {
            this.eventToken = token;
            return this;
        }

        public Builder setRevenueToken(String token) {
            this.revenueToken = token;
            return this;
        }

        public Builder setPurchaseToken(String token) {
            this.purchaseToken = token;
            return this;
        }

        public Builder setPremiumChecker(BooleanSupplier checker) {
            this.premiumChecker = checker;
            return this;
        }

        public Builder setAdUnitId(String id) {
            this.adUnitId = id;
            return this;
        }

        /**
         * Varargs: calling it with no arguments stores an empty array, not null, and an array
         * passed directly is kept as given.
         */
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

        /**
         * Each call returns a new InitConfig from the builder's current values, so one builder can
         * produce several configs.
         */
        public InitConfig build() {
            return new InitConfig(this);
        }
    }
}
