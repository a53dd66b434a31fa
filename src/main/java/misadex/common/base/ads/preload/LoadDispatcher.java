/*
 * Loads a CacheEntry, reporting to listeners registered before start.
 */
package misadex.common.base.ads.preload;

public interface LoadDispatcher {
    void addListener(LoadListener loadListener);

    void start();
}
