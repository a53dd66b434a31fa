package sdk.analytics.core.event;

/** The upload address resolved once from its provider. */
public class AppKeyHolder {
    public static volatile AppKeyHolder instance;
    public final String key;

    public AppKeyHolder(UrlProvider provider) {
        this.key = provider.getBaseUrl();
    }
}
