package com.ai.aigc_avatars.device

import android.os.Build

object DeviceInfo {
    @JvmStatic
    fun isSamsung(): Boolean = "samsung".equals(Build.MANUFACTURER, ignoreCase = true)
}
