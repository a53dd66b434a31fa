package app.analytics.tracking.events.model;

/** What every tracked event carries: where it came from, its names, outcome and times. */
public class TrackedEvent {
    public String source;
    public String name;
    public String category;
    public String label;
    public boolean success;
    public long timestamp;
    public long startTime;
    public long endTime;

    /** From start to end, in milliseconds. */
    public long getDuration() {
        return endTime - startTime;
    }
}
