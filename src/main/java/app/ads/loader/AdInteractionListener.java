package app.ads.loader;

public interface AdInteractionListener {
    void onAdShown();

    void onAdFailed();

    void onAdClicked();
}
