package sdk.web.core.listener;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

/**
 * WebViewClient回调接口
 */
public interface WebViewClientListener {
    /**
     * 开始加载
     */
    void onPageStarted(String url);

    /**
     * 加载完成
     */
    void onPageFinished(String url);

    /**
     * 加载错误
     */
    void onReceivedError(int errorCode, String description, String failingUrl);

    /**
     * 加载证书错误
     */
    void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error);

    /**
     * 拦截处理
     */
    boolean shouldOverrideUrlLoading(String url);
}
