/*
 * On click, sends the captured string back to the activity's caller and closes the activity.
 */
package com.dalvario.qrcode.recognition_qrcode;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ReturnResultClickListener implements View.OnClickListener {
    Activity activity;
    String value;

    ReturnResultClickListener(Activity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // The string serves both as the intent action and as the "value" extra, which is the key
        // ScanResultListener reads.
        Intent intent = new Intent(value);
        intent.putExtra("value", value);
        // Result code 1 is the only code ScanResultListener accepts.
        activity.setResult(1, intent);
        activity.finish();
    }
}
