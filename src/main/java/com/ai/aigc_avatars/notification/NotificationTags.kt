package com.ai.aigc_avatars.notification

import com.ai.aigc_avatars.wallpaper.DeepLinks

/**
 * The tag a popup without its own deeplink hands to MainActivity: the main screen's link.
 */
object NotificationTags {
    @JvmStatic
    fun defaultTag(): String = DeepLinks.getMainLink()
}
