/*
 * RequestSource implementation whose constructor takes an Activity.
 */
package app.request;

import android.app.Activity;

import app.source.RequestSource;

public final class ActivityListener implements RequestSource {

    public ActivityListener(Activity activity0) {
    }
}
