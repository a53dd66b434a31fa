package app.ads.loader;

/**
 * Represents an error that occurred during an ad operation.
 */
public final class AdError2 {
    /**
     * The error type.
     */
    private String type;

    /**
     * Returns the error type.
     *
     * @return the error type string
     */
    public final String getType() {
        return type;
    }
}
