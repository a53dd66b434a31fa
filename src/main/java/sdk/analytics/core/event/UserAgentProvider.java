package sdk.analytics.core.event;

/** A URL provider that also names the client platform. */
public interface UserAgentProvider extends UrlProvider {
    void prepare();

    String getPlatform();
}
