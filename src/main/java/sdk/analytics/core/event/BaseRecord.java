package sdk.analytics.core.event;

/** One table of the event database; {@code label} is its SQL. */
public abstract class BaseRecord {
    public String label;
}
