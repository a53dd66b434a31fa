/*
 * Holds the styling options for an ad card: corner radius, fill colour, and the title, description
 * and button styles. They are gathered through the fluent Builder and read by a card template such
 * as PromoCard. The built CardConfig keeps a reference to the Builder itself rather than copying
 * its fields. So every getter reads the builder's current values, and setter calls made on that
 * builder after build() show up in configs already built from it.
 */
package ad.cache;

import android.graphics.Color;

public class CardConfig {
    private final Builder config;
    /**
     * Package-private, so code outside ad.cache can only obtain a config through Builder.build().
     */
    CardConfig(Builder builder) {
        this.config = builder;
    }

    public double getRadius() {
        return config.radius;
    }

    public AdStyle getDescriptionStyle() {
        return config.descriptionStyle;
    }

    public int getColor() { return config.color; }

    public AdStyle getButtonStyle() {
        return config.buttonStyle;
    }

    public AdStyle getTitleStyle() {
        return config.titleStyle;
    }

    public static final class Builder {
        private AdStyle titleStyle;
        private double radius;
        private AdStyle buttonStyle;
        private AdStyle descriptionStyle;
        /**
         * Only the colour has a default; styles start null and radius 0.0 until set, and PromoCard
         * supplies its own fallbacks for null styles.
         */
        private int color = Color.WHITE;

        public final Builder setTitleStyle(AdStyle style) {
            this.titleStyle = style;
            return this;
        }

        public final Builder setButtonStyle(AdStyle style) {
            this.buttonStyle = style;
            return this;
        }

        public final Builder setRadius(double radius) {
            this.radius = radius;
            return this;
        }

        public final Builder setDescriptionStyle(AdStyle style) {
            this.descriptionStyle = style;
            return this;
        }

        public final Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public final CardConfig build() {
            return new CardConfig(this);
        }
    }
}
