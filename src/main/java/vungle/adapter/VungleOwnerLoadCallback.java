/*
 * Forwards a Vungle rewarded load result to the owning VungleRewardedAdapter's loadListener, if
 * one is set: success as onLoaded with null, and failure as the exception code in string form plus
 * the localized message.
 */
package vungle.adapter;

import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.error.VungleException;

class VungleOwnerLoadCallback implements LoadAdCallback {
    final VungleRewardedAdapter adapter;

    VungleOwnerLoadCallback(VungleRewardedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoad(String s) {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onLoaded(null);
        }

    }

    @Override
    public void onError(String s, VungleException e) {
        if (this.adapter.loadListener != null) {
            this.adapter.loadListener.onFailed(String.valueOf(e.getExceptionCode()), e.getLocalizedMessage());
        }

    }
}
