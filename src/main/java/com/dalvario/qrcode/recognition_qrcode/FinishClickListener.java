/*
 * Click listener that closes the given activity, setting no result itself, whenever the attached
 * view is clicked.
 */
package com.dalvario.qrcode.recognition_qrcode;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
