package app.ads.loader;

/** A load that waits in the cache's queue until its unit may load again. */
public interface PendingLoad {
    String getKey();

    void load();
}
