package ad.cache;

public class AdStyle {

    private final AdStyleBuilder config;


    AdStyle(AdStyleBuilder builder) {
        this.config = builder;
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


        private double textSize;
        private int backgroundColor;
        private int textColor;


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
