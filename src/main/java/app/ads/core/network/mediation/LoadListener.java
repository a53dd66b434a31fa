package app.ads.core.network.mediation;

/** A network adapter's load result: the loaded ad, or the network's error code and message. */
public interface LoadListener {
    void onLoaded(Object ad);

    void onError(String code, String message);
}
