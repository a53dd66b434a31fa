package app.analytics.tracking.events.model;

/** A product view or review event. */
public class ProductEvent extends TrackedEvent {
    public boolean visible;
    public String detail;
    public String reason;
}
