/*
 * Empty abstract base type, held as a field by NativeAdView2.
 */
package renbezo.sdk.core.nativead;

public abstract class AdHandle {
}
