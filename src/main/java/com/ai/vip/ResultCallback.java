package com.ai.vip;

/** Listener told of every change of the shared VIP state. */
public interface ResultCallback {
    void onVipStateChanged(VipState state);
}
