package sdk.analytics.core.event;

/** Marks that the app state monitor tracks idle (background) state. */
public class PlaceholderState {
}
