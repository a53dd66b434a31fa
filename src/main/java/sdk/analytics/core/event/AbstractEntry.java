package sdk.analytics.core.event;

/** The config entry the event bus serves once the SDK started. */
public abstract class AbstractEntry {
}
