/*
 * Holds the colours, text size and font family for one part of an ad card and turns the font
 * family into a TextView customizer. AdStyle keeps a reference to the builder that made it and
 * reads the builder's fields on every getter call, so changing a builder after build() also
 * changes styles already built from it.
 */
package ad.cache;

import android.graphics.Typeface;
import android.widget.TextView;

public class AdStyle {

    /**
     * Shared with the builder, not copied; later setter calls on that builder show through these
     * getters.
     */
    private final AdStyleBuilder config;


    AdStyle(AdStyleBuilder builder) {
        this.config = builder;
    }

    /** Applies the style's font family to a text view. */
    public interface Customizer {
        void apply(TextView view);
    }

    /** The customizer for this style's font family; null when the family is the default one. */
    public Customizer getCustomizer() {
        // The family is read once here, so a customizer already handed out keeps its font even if
        // the builder's typeface is changed later.
        final FontFamily family = config.typeface;
        if (family == null || family == FontFamily.DEFAULT) {
            return null;
        }
        return view -> {
            switch (family) {
                case BOLD:
                    view.setTypeface(Typeface.DEFAULT_BOLD);
                    break;
                case ITALIC:
                    view.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                    break;
                case MONOSPACE:
                    view.setTypeface(Typeface.MONOSPACE);
                    break;
                // Any other FontFamily constant falls back to the platform default typeface.
                default:
                    view.setTypeface(Typeface.DEFAULT);
                    break;
            }
        };
    }

    public FontFamily getTypeface() {
        return config.typeface;
    }

    public int getTextColor() {
        return config.textColor;
    }


    public int getBackgroundColor() {
        return config.backgroundColor;
    }

    public double getTextSize() {
        return config.textSize;
    }

    public static final class AdStyleBuilder {

        public final AdStyle build() {
            return new AdStyle(this);
        }


        /**
         * Values never set stay at 0; a colour of 0 is fully transparent as an Android ARGB int.
         */
        private double textSize;
        private int backgroundColor;
        private int textColor;


        /**
         * Starts at DEFAULT, so getCustomizer returns null until another family is set; setting
         * null also gives a null customizer.
         */
        private FontFamily typeface = FontFamily.DEFAULT;


        public final AdStyleBuilder setTypeface(FontFamily font) {
            this.typeface = font;
            return this;
        }

        public final AdStyleBuilder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public final AdStyleBuilder setTextSize(double size) {
            this.textSize = size;
            return this;
        }


        public final AdStyleBuilder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }
    }
}
