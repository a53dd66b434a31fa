package ads.loader.core.sdk.support.config;

/** The ad loader's display settings: the share of the screen an ad image may fill (1 = the whole screen). */
public final class Settings {

    private static final Settings INSTANCE = new Settings();

    private volatile double scale = 1.0;

    public static Settings getInstance() {
        return INSTANCE;
    }

    public double getScale() {
        return scale;
    }
}
