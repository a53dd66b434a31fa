package sdk.analytics.core.event;

/** The function tag read once from the stored config. */
public class TagKeys {
    public static volatile String defaultTag = "";
}
