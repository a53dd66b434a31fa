/*
 * Single-method callback that receives a boolean outcome.
 */
package app.ads.loader;

public interface ResultCallback {
    void onResult(boolean result);
}
