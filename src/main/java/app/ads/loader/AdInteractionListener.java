package app.ads.loader;

public interface AdInteractionListener {
    void onAdShown();

    void onAdFailed();

    void onAdClicked();

    /** The ad this listener watched is gone. */
    default void destroy() {
    }
}
