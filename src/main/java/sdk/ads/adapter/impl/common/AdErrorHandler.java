package sdk.ads.adapter.impl.common;

/**
 * Receives the errors of the SCAR adapter.
 */
public interface AdErrorHandler {

    void handleError(AdErrors error);
}
