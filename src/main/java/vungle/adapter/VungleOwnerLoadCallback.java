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
        if (this.adapter.requestCallback != null) {
            this.adapter.requestCallback.onSuccess(null);
        }

    }

    @Override
    public void onError(String s, VungleException e) {
        if (this.adapter.requestCallback != null) {
            this.adapter.requestCallback.onError(String.valueOf(e.getExceptionCode()), e.getLocalizedMessage());
        }

    }
}
