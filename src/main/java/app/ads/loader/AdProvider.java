package app.ads.loader;

/**
 * Base interface for ad loader implementations.
 */
public interface AdProvider extends PendingLoad {

    /**
     * Returns the name of this ad provider.
     *
     * @return the provider name
     */
    public String getName();

    /**
     * Returns the key of this loader.
     *
     * @return the loader key
     */
    public String getKey();

    /**
     * Initiates the ad loading process.
     */
    public void load();
}
