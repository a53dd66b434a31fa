package app.ads.loader;

/** What a loader tells its caller once a load ends. */
public interface AdLoaderCallback {
    void onSucceeded(String adId);

    void onFailed(String adId, LoadedAd result);
}
