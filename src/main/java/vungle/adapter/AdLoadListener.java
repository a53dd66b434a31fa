/*
 * Relays Vungle load results to the interstitial adapter's load listener, read at callback time. A
 * load reports onLoaded with null, and an error reports the exception code as text plus its
 * localized message; both are skipped when no listener is set.
 */
package vungle.adapter;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

class AdLoadListener implements LoadAdCallback {
    final VungleInterstitialAdapter adapter;
    AdLoadListener(VungleInterstitialAdapter interstitialAdapter) {
        adapter = interstitialAdapter;
    }
    @Override
    public void onAdLoad(String s) {
        if (adapter.loadListener != null) {
            adapter.loadListener.onLoaded(null);
        }
    }
    @Override
    public void onError(String s, VungleException e) {
        if (adapter.loadListener != null) {
            adapter.loadListener.onFailed(String.valueOf(e.getExceptionCode()), e.getLocalizedMessage());
        }
    }
}
