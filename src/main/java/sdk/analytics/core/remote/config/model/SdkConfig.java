/*
 * Plain model: ConfigFlags holds six integer settings and Value holds one, each initialised to -1,
 * and SdkConfig owns one eagerly created instance of each.
 */
package sdk.analytics.core.remote.config.model;

import androidx.annotation.NonNull;

public class SdkConfig {
    public static class ConfigFlags {
        public int sampleRate = -1;
        public int batchSize = -1;
        public int flushInterval = -1;
        public int retryLimit = -1;
        public int timeout = -1;
        public int compression = -1;

        @NonNull
        @Override
        public String toString() {
            return "";
        }
    }

    public static class Value {
        public int value = -1;

        @NonNull
        @Override
        public String toString() {
            return "";
        }
    }

    /**
     * Created at construction, so neither field is null unless reassigned.
     */
    public ConfigFlags flags = new ConfigFlags();
    public Value value = new Value();

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
