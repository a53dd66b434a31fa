package adsdk.mediation.sdk.core.api;

/**
 * Base of the mediation SDK's ad requests; each format's request adds what it carries.
 */
public abstract class BaseAdRequest {
}
