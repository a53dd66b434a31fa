/*
 * Base for rewarded adapters that report through ReportScheduler; showAd stores the
 * RewardedCallback before calling presentAd, so the callback is already set when the subclass
 * displays.
 */
package ads.rewarded;

import ads.init.StringDecryptor;
import ads.loader.core.report.ReportScheduler;

import android.app.Activity;

public abstract class BaseRewardedAdapter extends ReportScheduler {
    /**
     * Volatile because showAd sets it while RewardedAdHandler clears it from delayed or
     * main-thread tasks.
     */
    public volatile RewardedCallback callback;

    @Override
    public String getChannel() {
        return StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    public abstract void presentAd(Activity activity);

    public final void showAd(Activity activity, RewardedCallback callback) {
        this.callback = callback;
        presentAd(activity);
    }

    public void clearCallback() {
        this.callback = null;
    }
}
