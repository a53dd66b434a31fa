package app.analytics.tracking.events.model;

/** A subscription or refund event. */
public class SubscriptionEvent extends TrackedEvent {
    public boolean active;
}
