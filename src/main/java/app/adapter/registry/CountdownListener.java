package app.adapter.registry;

/**
 * Callback interface with a success signal and a text update.
 */
public interface CountdownListener {
    void onSuccess();

    void onCountdownText(String countdownText);
}
