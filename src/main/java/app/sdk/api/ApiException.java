package app.sdk.api;

/**
 * A config request that failed.
 */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
