package sdk.web.core.listener;

import android.webkit.WebView;

/**
 * WebChromeClient监听
 */
public interface WebChromeListener {

    /**
     * 进度变化
     */
    void onProgressChanged(WebView view, int newProgress);

    /**
     * 设置标题
     */
    void onReceivedTitle(WebView view, String title);
}
