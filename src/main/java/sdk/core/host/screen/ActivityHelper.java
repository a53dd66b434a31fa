package sdk.core.host.screen;

import android.app.Activity;

import app.ads.interstitial.InterstitialAdActivity;

/**
 * The screen behind MineralArmamentActivity (the activity ActivityRouter names): the native
 * interstitial that InterstitialAdActivity builds on it when it is created and releases when it
 * is destroyed. A back press closes it only once its countdown has enabled closing; the steps of
 * the lifecycle that the interstitial has no work for do nothing.
 */
public final class ActivityHelper extends InterstitialAdActivity {

    public ActivityHelper(Activity activity) {
        super(activity);
    }

    public void onBackPressed() {
        finishIfCloseEnabled();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
