/*
 * Abstract accessors for a source number, a preferences key, and a version name.
 */
package sdk.analytics.core.event;

public abstract class ChannelConfig {
    public abstract int getSource();

    public abstract String getPrefsKey();

    public abstract String getVersionName();
}
