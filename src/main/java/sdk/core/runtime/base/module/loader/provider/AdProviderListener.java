/*
 * Callbacks an AdProvider reports to: a result carrying an AdError2, plus show, pause and resume.
 */
package sdk.core.runtime.base.module.loader.provider;

import sdk.core.runtime.base.module.AdError2;

public interface AdProviderListener {
    void onResult(AdError2 adError2);

    void onShow();

    void onPause();

    void onResume();
}
