/*
 * Declares no members; in the code here it serves only as the type of a field in AdLoader2.
 */
package ad.view;

public abstract class NativeAdBase {
}
