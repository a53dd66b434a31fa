/*
 * Lifecycle and event callbacks a full-screen ad reports to; onEvent carries two strings.
 */
package sdk.core.runtime.base.module.loader.fullscreen;

public interface AdNetworkAdListener {
    void onStop();

    void onShow();

    void onResume();

    void onPause();

    void onEvent(String str, String str2);
}
