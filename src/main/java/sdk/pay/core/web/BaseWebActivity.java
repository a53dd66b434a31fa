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
import web.bridge.core.api.JsMessage;

import java.util.List;

import app.core.support.callback.ProductsCallback;
import app.core.support.callback.PurchaseListener2;
import app.core.support.callback.QueryResultCallback;
import org.syvato.billing.model.Product;
import org.syvato.billing.model.PurchaseData;
import sdk.billing.core.BillingManager;
import sdk.core.billing.model.BillingError;

/**
 * Hosts a web page in a WebView: loads the URL passed in EXTRA_FALLBACK_URL and reports the
 * page's loading to onLoadingStarted / onLoadingDone. Subclasses set the restore listener and the
 * purchase callback the page's actions report to: the page's "purchase" and "restore" bridge calls
 * run with the billing SDK; its other calls go to the app's JsBridgeHandler.
 */
public abstract class BaseWebActivity extends Activity {
    public static final String EXTRA_FALLBACK_URL = "fallback_url";
    public static final String EXTRA_UNIT_ID = "unit_id";
    public static final String EXTRA_AUTO_PURCHASE = "auto_purchase";

    protected WebView webView;
    protected ProductsCallback restoreListener;
    protected PurchaseListener2 purchaseCallback;
    private final JsBridge.Handler pageHandler = new JsBridgeHandler();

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
        JsBridge.register(webView, this::onBridgeCall);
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

    private void onBridgeCall(JsMessage message, JsBridge.Callback callback) {
        if ("purchase".equals(message.getMethod())) {
            purchase();
        } else if ("restore".equals(message.getMethod())) {
            BillingManager.getInstance(this).queryPurchaseHistory(restoreListener);
        } else {
            pageHandler.handle(message, callback);
        }
    }

    /** Buys the first product of the page's unit (EXTRA_UNIT_ID), as the SDK lists it. */
    private void purchase() {
        String unit = getIntent().getStringExtra(EXTRA_UNIT_ID);
        BillingManager billing = BillingManager.getInstance(this);
        billing.queryProductsWithNullableIds(unit, unit, new QueryResultCallback() {
            @Override
            public void onSuccess(List<Product> products) {
                billing.purchase(BaseWebActivity.this, products.get(0), new PurchaseData("", ""), purchaseCallback);
            }

            @Override
            public void onError(BillingError error) {
                if (purchaseCallback != null) {
                    purchaseCallback.onError(error);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
