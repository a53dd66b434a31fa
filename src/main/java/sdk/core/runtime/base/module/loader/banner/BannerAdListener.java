/*
 * Callbacks a banner ad reports to, set on BannerAdBase through setListener.
 */
package sdk.core.runtime.base.module.loader.banner;

public interface BannerAdListener {
    void onClick();

    void onVisibility(boolean visible);

    void onClose();

    void onShow();

    void onReady();
}
