package ads.shared.model.info;

/**
 * App-level ad facts: an advertising id configured by the app, used when none was read from the
 * device (empty: none configured).
 */
public final class AppInfo {
    public static String configuredAdId = "";

    private AppInfo() {
    }
}
