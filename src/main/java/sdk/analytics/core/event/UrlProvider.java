package sdk.analytics.core.event;

/** Gives the address the simplified channels upload to. */
public interface UrlProvider {
    String getBaseUrl();
}
