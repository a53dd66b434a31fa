/*
 * Broadcast receiver that turns a close-system-dialogs broadcast whose "reason" extra is "homekey"
 * into onHomeKeyPressed calls. Every registered listener is called, highest priority first.
 */
package com.ai.aigc_avatars.homekey;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomeKeyReceiver extends BroadcastReceiver {
    HomeKeyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent fails the action check, so getStringExtra is never called on null.
        if (Intrinsics.areEqual("android.intent.action.CLOSE_SYSTEM_DIALOGS", intent != null ? intent.getAction() : null) && Intrinsics.areEqual(intent.getStringExtra("reason"), "homekey")) {
            // Iterate over a snapshot of the listeners.
            Iterator iterator = new ArrayList<>(HomeKeyMonitor.getListeners()).iterator();
            // Because the loop walks a copy, a listener may add listeners from inside its callback
            // without disturbing this iteration.
            while (iterator.hasNext()) {
                ((HomeKeyMonitor.HomeKeyListener) iterator.next()).onHomeKeyPressed();
            }
        }
    }
}
