package ad.view;

/**
 * Told once when an ad container is shown on screen (AdContainerLayout).
 */
public interface ImpressionListener {
    void onImpression();
}
