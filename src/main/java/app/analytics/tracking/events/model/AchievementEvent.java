package app.analytics.tracking.events.model;

/** An achievement event. */
public class AchievementEvent extends TrackedEvent {
}
