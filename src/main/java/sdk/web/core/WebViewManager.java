/*
 * Hands out WebViews from the shared WebViewPool through a single WebViewManager held in a
 * synchronized Kotlin Lazy. The first getValue call, made through Companion.getInstance, runs
 * WebViewManagerFactory to construct the manager; later calls return that same object.
 */
package sdk.web.core;

import android.content.Context;

import com.telvivo.web.webprocess.ThorWebView;
import com.telvivo.web.webprocess.WebViewPool;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * WebView管理器
 */
public final class WebViewManager {

    public final ThorWebView getWebView(Context context) {
        // Each call acquires a web view from the pool for the given context; the manager itself
        // keeps no state.
        return WebViewPool.Companion.getInstance().acquire(context);
    }

    // 同步模式的懒加载单例，线程安全
    public static final Lazy<WebViewManager> lazyInstance =
            LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, WebViewManagerFactory.INSTANCE);

    public static final Companion companion = new Companion(null);

    public static final Lazy getLazyInstance() {
        return lazyInstance;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final WebViewManager getInstance() {
            return (WebViewManager) WebViewManager.getLazyInstance().getValue();
        }
    }

    public WebViewManager() {
    }

    public WebViewManager(DefaultConstructorMarker marker) {
        this();
    }
}
