package sdk.core.host.screen;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen behind MineralArmamentActivity, bound to it when it is created. The code in this
 * base names no screen work for it: a back press closes the activity and the other steps of the
 * lifecycle do nothing.
 */
public final class ActivityHelper {
    private final Activity activity;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onBackPressed() {
        activity.finish();
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
