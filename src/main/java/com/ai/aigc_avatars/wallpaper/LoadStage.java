/*
 * Two ordered stages: INIT has ordinal 0 and MAIN_TODAY ordinal 1.
 */
package com.ai.aigc_avatars.wallpaper;

public enum LoadStage {
    INIT,
    MAIN_TODAY
}
