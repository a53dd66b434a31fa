package app.ads.mediation.sdk.core.settings;

/** Whether the app's ads play muted (the networks' app-muted setting). */
public final class AudioSettings {
    private static final AudioSettings instance = new AudioSettings();
    private volatile boolean muted;

    public static AudioSettings getInstance() {
        return instance;
    }

    public boolean isMuted() {
        return muted;
    }
}
