package sdk.analytics.core.event;

/** The old-user flag, read from the config once. */
public class OldUserState {
    public static boolean loaded;
    public static boolean isOldUser;
}
