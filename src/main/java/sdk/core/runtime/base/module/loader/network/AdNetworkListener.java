/*
 * Callbacks a network ad reports to, covering click, show, close, dismiss and errors; onResult
 * takes an AdError2.
 */
package sdk.core.runtime.base.module.loader.network;

import sdk.core.runtime.base.module.AdError2;

public interface AdNetworkListener {
    void onClick();

    void onReady();

    void onShow();

    void onClose();

    void onError();

    void onDismiss();

    void onResult(AdError2 adError2);
}
