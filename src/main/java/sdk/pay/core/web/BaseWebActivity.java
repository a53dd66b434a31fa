package sdk.pay.core.web;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.ai.aigc_avatars.bridge.JsBridgeHandler;
import com.telvivo.web.webprocess.ThorWebViewClient;
import sdk.web.core.WebViewManager;
import sdk.web.core.listener.WebViewClientListener;
import web.bridge.core.api.JsBridge;

import app.core.support.callback.ProductsCallback;
import app.core.support.callback.PurchaseListener2;

/**
 * Hosts a web page in a WebView: loads the URL passed in EXTRA_FALLBACK_URL and reports the
 * page's loading to onLoadingStarted / onLoadingDone. Subclasses set the restore listener and the
 * purchase callback the page's actions report to.
 */
public abstract class BaseWebActivity extends Activity {
    public static final String EXTRA_FALLBACK_URL = "fallback_url";
    public static final String EXTRA_UNIT_ID = "unit_id";
    public static final String EXTRA_AUTO_PURCHASE = "auto_purchase";

    protected WebView webView;
    protected ProductsCallback restoreListener;
    protected PurchaseListener2 purchaseCallback;

    public abstract void onLoadingStarted();

    public abstract void onLoadingDone();

    public void setRestoreListener(ProductsCallback listener) {
        this.restoreListener = listener;
    }

    public void setPurchaseCallback(PurchaseListener2 callback) {
        this.purchaseCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = WebViewManager.companion.getInstance().getWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        JsBridge.register(webView, new JsBridgeHandler());
        webView.setWebViewClient(new ThorWebViewClient(new WebViewClientListener() {
            @Override
            public void onPageStarted(String url) {
                onLoadingStarted();
            }

            @Override
            public void onPageFinished(String url) {
                onLoadingDone();
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // the web code's client leaves this to its listener: cancelled, as WebView's own default
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                return false;
            }
        }));
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_FALLBACK_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
