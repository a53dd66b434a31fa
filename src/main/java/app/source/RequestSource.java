package app.source;

/** Marks what a request task is made for (an activity or a context). */
public interface RequestSource {
}
