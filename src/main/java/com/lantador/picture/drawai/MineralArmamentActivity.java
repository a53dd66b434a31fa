/*
 * Routes lifecycle callbacks to an ActivityHelper that is built with this activity and created on
 * first use, so the helper's methods take no activity argument. Only create, start, resume, pause,
 * stop, destroy and back press are forwarded. Saving and restoring state and new intents keep the
 * plain Activity behaviour.
 */
package com.lantador.picture.drawai;

import sdk.core.host.screen.ActivityHelper;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MineralArmamentActivity extends Activity {
    @Nullable
    private ActivityHelper helper;

    @MainThread
    @NonNull
    private ActivityHelper getDelegate() {
        if (this.helper == null) {
            this.helper = new ActivityHelper(this);
        }
        return this.helper;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // super.onBackPressed() is not called here, so whether a back press closes this screen
        // depends entirely on ActivityHelper.
        getDelegate().onBackPressed();
    }

    @Override // android.app.Activity
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getDelegate().onCreate(bundle);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        getDelegate().onPause();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        getDelegate().onResume();
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        getDelegate().onStart();
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        getDelegate().onStop();
    }
}
