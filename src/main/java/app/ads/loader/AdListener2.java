package app.ads.loader;

/**
 * Ad listener that adds error and close callbacks to {@link AdInteractionListener}.
 */
public interface AdListener2 extends AdInteractionListener {

    /**
     * Called when an ad error is reported.
     *
     * @param error The reported error
     */
    void onAdError(AdError2 error);

    /**
     * Called when the ad is closed.
     */
    void onAdClosed();
}
