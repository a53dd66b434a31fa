package sdk.base.core.referrer;

/** Base of the SDK's referrer-side settings holders. */
public abstract class ReferrerBase {
}
