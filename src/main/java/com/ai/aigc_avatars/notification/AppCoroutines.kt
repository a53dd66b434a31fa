package com.ai.aigc_avatars.notification

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

/**
 * Coroutines of the popup notifications: work off the main thread, posting back on it, and a
 * rising request code so each PendingIntent keeps its own extras.
 */
object AppCoroutines {
    private val nextRequestCode = AtomicInteger(20001)

    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launch(Dispatchers.IO, block = block)

    @JvmStatic
    fun post(block: suspend CoroutineScope.() -> Unit): Job = GlobalScope.launch(Dispatchers.Main, block = block)

    @JvmStatic
    fun requestCode(): Int = nextRequestCode.getAndIncrement()
}
