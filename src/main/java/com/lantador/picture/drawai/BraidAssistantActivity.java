/*
 * Forwards the activity's lifecycle callbacks to an ActivityLifecycleDelegate, which is created
 * the first time a callback needs it. Every forwarding override calls the Activity superclass
 * first and then the delegate, and passes the activity itself along. Back presses are not
 * forwarded.
 */
package com.lantador.picture.drawai;

import ads.nativead.bridge.ActivityLifecycle;
import ads.nativead.bridge.ActivityLifecycleDelegate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BraidAssistantActivity extends Activity {
    @Nullable
    private ActivityLifecycle delegate;

    /**
     * Creates the delegate lazily and keeps it for the life of the activity. There is no locking,
     * so it may only be reached from the main thread, where all of these callbacks run.
     */
    @MainThread
    @NonNull
    private ActivityLifecycle getDelegate() {
        if (this.delegate == null) {
            this.delegate = new ActivityLifecycleDelegate();
        }
        return this.delegate;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // ActivityLifecycle has no back-press step, so the back press takes its usual course.
        super.onBackPressed();
    }

    @Override // android.app.Activity
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        getDelegate().onCreate(bundle, this);
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), so the delegate's cleanup sees an activity that the
        // framework already treats as destroyed.
        getDelegate().onDestroy(this);
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getDelegate().onNewIntent(intent, this);
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        getDelegate().onPause(this);
    }

    @Override // android.app.Activity
    protected void onRestoreInstanceState(@NonNull Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        getDelegate().onRestoreInstanceState(bundle, this);
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        getDelegate().onResume(this);
    }

    @Override // android.app.Activity
    protected void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // By the time the delegate gets the bundle, the framework has already written its own view
        // state into it.
        getDelegate().onSaveInstanceState(bundle, this);
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        getDelegate().onStart(this);
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        getDelegate().onStop(this);
    }
}
