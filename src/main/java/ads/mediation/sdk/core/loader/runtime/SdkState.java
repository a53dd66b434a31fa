package ads.mediation.sdk.core.loader.runtime;

/**
 * Whether the mediation core may start.
 */
public final class SdkState {

    private static final SdkState INSTANCE = new SdkState();

    private volatile boolean enabled = true;

    private SdkState() {
    }

    public static SdkState getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
