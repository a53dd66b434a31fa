/*
 * Base callback with default priority 0 and an empty onReset; subclasses supply
 * onScreenStateChanged.
 */
package com.ai.aigc_avatars.homekey;

public abstract class ScreenListener {
    public int getPriority() {
        return 0;
    }

    public void onReset() {
    }

    public abstract void onScreenStateChanged(boolean screenOn);
}
