package analytics.sdk.core;

public class Placeholders {
    public static final String PRIMARY_ENTRY = new String("");
    public static final String SECONDARY_ENTRY = new String("");
}
