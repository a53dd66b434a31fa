/*
 * Keeps an array of prebuilt ThorWebView instances, each on its own MutableContextWrapper, so
 * callers can take a ready view. acquire fills the pool on first use, takes the first non-null
 * slot under a lock or builds a new view, then points the wrapper at the caller's context. release
 * resets a view, repoints its wrapper at the application context and refills one empty slot.
 */
package com.telvivo.web.webprocess

import android.content.Context
import android.content.MutableContextWrapper
import core.utils.log.ext.log

/**
 * WebView池
 */
class WebViewPool {

    /**
     * Empty array used only as the monitor for acquire's synchronized block.
     */
    private val lock = ByteArray(0)

    private lateinit var sPoolStack: Array<ThorWebView?>
    /**
     * initPool overwrites this with its size argument, and every loop is bounded by it.
     */
    private var poolSize = 2

    companion object {
        val instance: WebViewPool by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WebViewPool() }
    }

    /**
     * 创建WebView视图
     */
    private fun createView(context: Context): ThorWebView {
        return ThorWebView(context).apply {      // 创建WebView
            webChromeClient = ThorWebChromeClient(null)     // 设置WebChromeClient
            webViewClient = ThorWebViewClient(null)         // 设置WebViewClient
        }
    }

    /**
     * 填充WebView池
     */
    private fun fillPool(context: Context) {
        for (i in 0 until poolSize) {
            // A separate wrapper per view lets acquire swap the base context without recreating
            // the view.
            sPoolStack[i] = createView(MutableContextWrapper(context))
        }
    }

    /**
     * 从池中获取WebView
     * @return WebView
     */
    fun acquire(context: Context): ThorWebView {
        if (!::sPoolStack.isInitialized) {
            initPool(context = context)
        }

        synchronized(lock = lock) {
            var acquire: ThorWebView? = null
            for (i in 0 until poolSize) {
                // A taken slot is cleared; with slots [null, A], A is returned and both slots
                // become null.
                val pooled = sPoolStack[i] ?: continue
                sPoolStack[i] = null
                "ThorWebView from pool".log(tag = "ThorWebViewPool")
                acquire = pooled
                break
            }
            if (acquire == null) {
                "ThorWebView from create".log(tag = "ThorWebViewPool")
                // Every slot was empty, so a fresh view is built and returned without entering the
                // pool.
                acquire = createView(MutableContextWrapper(context))
            }
            // 将WebView的上下文切换为当前调用方的上下文
            if (acquire.context is MutableContextWrapper) {
                (acquire.context as MutableContextWrapper).baseContext = context
            }
            return acquire
        }

    }

    /**
     * 初始化WebView池
     * @param context 上下文
     * @param size WebView池大小
     */
    fun initPool(context: Context, size: Int = poolSize) {
        poolSize = size
        "sPoolStack init".log(tag = "ThorWebViewPool")
        sPoolStack = arrayOfNulls(size = poolSize)
        fillPool(context = context)
    }

    /**
     * 释放WebView，并在池中空位补充新的WebView
     * @param webView
     */
    fun release(webView: ThorWebView) {
        try {
            webView.reset()
            "ThorWebView is release  ".log(tag = "ThorWebViewPool")
            // A context that is not a MutableContextWrapper throws here and is caught below, so no
            // slot is refilled.
            val wrapper = webView.context as MutableContextWrapper
            wrapper.baseContext = webView.context.applicationContext

            // The released view itself is not stored; the first empty slot gets a new view on its
            // wrapper, and nothing is added when all slots are full.
            for (i in 0 until poolSize) {
                if (sPoolStack[i] == null) {
                    "ThorWebView start create  ".log(tag = "ThorWebViewPool")
                    sPoolStack[i] = createView(wrapper)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
