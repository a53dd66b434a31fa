package base.config.core.reader;

import app.sync.TextProvider;

/** The config reader's text source, set when an account SDK session starts. */
public final class ConfigReader {
    private static TextProvider provider;

    private ConfigReader() {
    }

    public static void setProvider(TextProvider textProvider) {
        provider = textProvider;
    }

    public static TextProvider getProvider() {
        return provider;
    }
}
