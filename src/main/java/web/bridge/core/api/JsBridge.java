package web.bridge.core.api;

import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The page's script bridge: window.JsBridge.call(method, callbackId) reaches the handler, and its
 * answer goes back as window.JsBridge.onResult(callbackId, value) on the page.
 */
public final class JsBridge {
    public static final String NAME = "JsBridge";

    public interface Handler {
        void handle(JsMessage message, Callback callback);
    }

    public interface Callback {
        void onResult(Object result);

        void notImplemented();
    }

    private final WebView webView;
    private final Handler handler;
    private final android.os.Handler main = new android.os.Handler(Looper.getMainLooper());

    private JsBridge(WebView webView, Handler handler) {
        this.webView = webView;
        this.handler = handler;
    }

    public static void register(WebView webView, Handler handler) {
        webView.addJavascriptInterface(new JsBridge(webView, handler), NAME);
    }

    @JavascriptInterface
    public void call(String method, String callbackId) {
        main.post(() -> handler.handle(new JsMessage(method), new Callback() {
            @Override
            public void onResult(Object result) {
                answer(callbackId, result);
            }

            @Override
            public void notImplemented() {
                answer(callbackId, "notImplemented");
            }
        }));
    }

    private void answer(String callbackId, Object result) {
        String value = JSONObject.quote(result == null ? null : String.valueOf(result));
        main.post(() -> webView.evaluateJavascript("window." + NAME + ".onResult("
                + JSONObject.quote(callbackId) + "," + (result == null ? "null" : value) + ")", null));
    }
}
