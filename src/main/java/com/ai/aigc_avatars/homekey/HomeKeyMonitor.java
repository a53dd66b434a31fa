/*
 * Keeps a process-wide, priority-ordered list of home-key listeners and registers a broadcast
 * receiver that notifies them. addListener skips duplicates and re-sorts the list. register must
 * be called with a context before any notification happens. HomeKeyReceiver reads the shared list
 * on each matching broadcast.
 */
package com.ai.aigc_avatars.homekey;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class HomeKeyMonitor {
    public static final HomeKeyMonitor INSTANCE = new HomeKeyMonitor();
    /**
     * Synchronized so the receiver's copy of the list and addListener's changes do not interleave.
     */
    private static final List<HomeKeyListener> listeners = Collections.synchronizedList(new ArrayList());

    private HomeKeyMonitor() {
    }

    public static final List getListeners() {
        return listeners;
    }

    /**
     * Duplicates are found with equals, so adding the same listener twice leaves one entry. The
     * list is re-sorted after each add; for example, priorities added as 0, 5, 2 end up ordered 5,
     * 2, 0.
     */
    public final synchronized void addListener(HomeKeyListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        // Keep listeners ordered by descending priority.
        CollectionsKt.sortWith(listeners, CallbackPriorityComparator.INSTANCE);
    }

    public abstract static class HomeKeyListener {
        public int getPriority() {
            return 0;
        }

        public abstract void onHomeKeyPressed();
    }

    private static final class CallbackPriorityComparator implements Comparator<HomeKeyListener> {
        public static final CallbackPriorityComparator INSTANCE = new CallbackPriorityComparator();

        @Override
        public int compare(HomeKeyListener o1, HomeKeyListener o2) {
            if (o1.getPriority() > o2.getPriority()) {
                return -1;
            }
            // Equal priorities compare as 0, and the stable sort keeps such listeners in the order
            // they were added.
            return o1.getPriority() < o2.getPriority() ? 1 : 0;
        }
    }

    public final void register(Context context) {
        // Each call registers another receiver, so calling register twice notifies every listener
        // twice per home press.
        HomeKeyReceiver homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        intentFilter.setPriority(1000);
        Unit unit = Unit.INSTANCE;
        context.registerReceiver(homeKeyReceiver, intentFilter);
    }
}
