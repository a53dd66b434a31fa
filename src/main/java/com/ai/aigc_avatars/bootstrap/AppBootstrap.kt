/*
 * Performs app startup work. init saves privacy acceptance and then runs the gated component, VIP
 * and ads startup. setupWebViewDataDir gives non-main processes their own WebView data directory
 * on Android P and above, and removes a stale lock file. initSdk fills in analytics options and
 * registers them. init calls neither setupWebViewDataDir nor initSdk, so each of those runs only
 * when invoked separately.
 */
package com.ai.aigc_avatars.bootstrap

import analytics.sdk.core.AnalyticsOptions
import analytics.sdk.core.ValueReader
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.ai.aigc_avatars.components.ComponentInitializer
import com.ai.aigc_avatars.policy.StartupPolicy
import com.ai.aigc_avatars.startup.AppPreferences
import com.ai.vip.AdsInitializer
import com.ai.vip.VipManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.io.RandomAccessFile

/**
 * 应用级启动引导。
 */
object AppBootstrap {

    /**
     * Privacy acceptance is stored before initVipCheck runs, so StartupPolicy.isAllowed is checked
     * only after the acceptance is saved.
     */
    fun init(application: Application) {
        AppPreferences.setPrivacyAccepted(application)
        initVipCheck(application)
    }

    /**
     * 按进程配置 WebView 数据目录，并清理残留的锁文件。
     */
    fun setupWebViewDataDir(context: Context) {
        // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28.
        // Older devices therefore skip the whole setup, including the lock cleanup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            val packageName = context.packageName
            val suffix: String
            // For example, package "com.ai.aigc_avatars" running in process
            // "com.ai.aigc_avatars:web" gives suffix "_com.ai.aigc_avatars:web", so the lock is
            // looked for under app_webview_com.ai.aigc_avatars:web.
            if (packageName == processName) {
                // 在主进程。
                suffix = ""
            } else {
                // 非主进程：以进程名作为 WebView 数据目录后缀。
                suffix = "_" + (if (TextUtils.isEmpty(processName)) packageName else processName)
                WebView.setDataDirectorySuffix(processName)
            }
            clearWebViewLock(context, suffix)
        }
    }

    /** 若锁文件被其他进程占用或加锁失败，则删除并重新创建锁文件。 */
    private fun clearWebViewLock(context: Context, suffix: String) {
        val dataDirPath = context.dataDir.absolutePath + File.separator + "app_webview" + suffix
        val lockFile = File(dataDirPath, "webview_data.lock")
        // If there is no lock file, there is nothing to clear.
        if (!lockFile.exists()) {
            return
        }
        try {
            // tryLock returns null when another process holds the lock. In that case the file is
            // deleted and recreated empty. If the lock is acquired, it is released right away.
            val lock = RandomAccessFile(lockFile, "rw").channel.tryLock()
            if (lock != null) {
                lock.close()
            } else {
                createFileIfNeeded(lockFile, lockFile.delete())
            }
        } catch (e: Exception) {
            // Any exception from opening or locking leads to the same delete-and-recreate step,
            // but only if the file still exists.
            createFileIfNeeded(lockFile, if (lockFile.exists()) lockFile.delete() else false)
        }
    }

    /**
     * The file is recreated only when the deletion succeeded and nothing has recreated it since.
     * Creation errors are ignored.
     */
    private fun createFileIfNeeded(file: File, deleted: Boolean) {
        try {
            if (deleted && !file.exists()) {
                file.createNewFile()
            }
        } catch (ignored: Exception) {
            // 忽略创建失败。
        }
    }

    /**
     * The VIP refresh and ads initialization run on an IO coroutine that is not tied to any
     * lifecycle. Ads initialization waits 2000 ms after refreshVipState returns.
     */
    fun initVipCheck(application: Application) {
        if (StartupPolicy.isAllowed(application)) {
            ComponentInitializer.initialize(application)
        }
        if (StartupPolicy.isAllowed(application)) {
            // 在 IO 线程调用 refreshVipState，2 秒后再初始化。
            CoroutineScope(Dispatchers.IO).launch {
                VipManager.refreshVipState(application, null)
                delay(2000)
                AdsInitializer.INSTANCE.init(application) { }
            }
        }
    }

    // 配置并注册 SDK 选项。
    fun initSdk(application: Application) {
        // Every option is set before registerOptions, so registration receives the final values.
        val options = AnalyticsOptions()
        options.appKey = "YOUR_APP_KEY"
        options.samplingRate = 5.0
        options.enableLogs = false
        options.environment = "production"
        options.enableCrashReporting = true
        options.enableAutoTrack = true
        options.channel = "404,405,406,432,410,470,414,740,734,515,636,736,603,330,370,621,704,708,429,368,706,204,710,413,427,604,744,714,520,605,641,712,640,422,260,748,250,645,338,602,286,639,434,637,255,418,620,417,648,228,457,630,624,537,374,612,401,372,542,425,416,415"
        ValueReader.registerOptions(options)
    }
}
