package app.analytics.tracking.events.model;

/** A login or share event. */
public class LoginEvent extends TrackedEvent {
}
