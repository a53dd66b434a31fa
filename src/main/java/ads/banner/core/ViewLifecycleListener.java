/*
 * Callback pair for a view being attached and refreshed.
 */
package ads.banner.core;

public interface ViewLifecycleListener {
    void onAttach();
    void onRefresh();
}
