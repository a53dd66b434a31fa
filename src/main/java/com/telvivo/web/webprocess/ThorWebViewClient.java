/*
 * Besides handing events to the listener, it turns image loading back on when a ThorWebView
 * finishes a page, and serves requests that ResourceInterceptor classes as static resources. Both
 * URL-loading callbacks return true for any URL with a scheme, so the WebView never navigates on
 * its own: either the listener claims the URL or loadUrl loads it in the same view. The listener
 * is fixed at construction and may be null.
 */
package com.telvivo.web.webprocess;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sdk.web.core.listener.WebViewClientListener;
import sdk.web.core.util.LogUtils;

/**
 * Hands page events to an optional WebViewClientListener and loads navigations inside the same WebView
 * unless the listener takes them.
 */
public final class ThorWebViewClient extends WebViewClient {
    public final String TAG;
    public final WebViewClientListener listener;

    /**
     * Default-argument bridge: when bit 0 of i2 is set, the listener was omitted and null is
     * stored.
     */
    public /* synthetic */ ThorWebViewClient(WebViewClientListener webViewListener, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? null : webViewListener);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        System.currentTimeMillis();
        // Only a ThorWebView is touched here. If its automatic image loading was off when the page
        // finished, it is switched on; if it was already on, nothing changes. Other WebView types
        // are not checked.
        if (webView instanceof ThorWebView) {
            ThorWebView lpWebView = (ThorWebView) webView;
            if (!lpWebView.getSettings().getLoadsImagesAutomatically()) {
                lpWebView.getSettings().setLoadsImagesAutomatically(true);
            }
        }
        WebViewClientListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onPageFinished(str);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        System.currentTimeMillis();
        WebViewClientListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onPageStarted(str);
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int i2, String str, String str2) {
        super.onReceivedError(webView, i2, str, str2);
        WebViewClientListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onReceivedError(i2, str, str2);
        }
    }

    /**
     * HTTP error responses are not passed to the listener; only the default handling runs.
     */
    @Override // android.webkit.WebViewClient
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // When a listener is set, the decision to proceed with or cancel the request is left
        // entirely to it; otherwise WebView's default (super) cancels the request.
        WebViewClientListener webViewListener = this.listener;
        if (webViewListener != null) {
            webViewListener.onReceivedSslError(webView, sslErrorHandler, sslError);
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Serve the request locally when the interceptor handles it, otherwise fall back to the default
        WebResourceResponse webResourceResponse;
        // The request must first pass isStaticResource. Even then, a null from the interceptor
        // means the normal load through super is used, so only a non-null response is served
        // locally.
        if (ResourceInterceptor.INSTANCE.isStaticResource(webResourceRequest)) {
            webResourceResponse = ResourceInterceptor.INSTANCE.shouldInterceptRequest(webView.getContext(), webResourceRequest);
        } else {
            webResourceResponse = null;
        }
        return webResourceResponse == null ? super.shouldInterceptRequest(webView, webResourceRequest) : webResourceResponse;
    }

    @Override // android.webkit.WebViewClient
    @Deprecated
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return super.shouldInterceptRequest(webView, str);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // z starts true and is cleared unless a listener exists and claims the URL. For example,
        // with no listener z becomes false, the URL goes to loadUrl, and true is still returned.
        boolean z = true;
        LogUtils.log("shouldOverrideUrlLoading：" + webResourceRequest.getUrl(), this.TAG);
        WebViewClientListener webViewListener = this.listener;
        if (webViewListener == null || !webViewListener.shouldOverrideUrlLoading(webResourceRequest.getUrl().toString())) {
            z = false;
        }
        if (z) {
            return true;
        }
        // loadUrl starts the navigation in this same view, and returning true stops WebView from
        // also loading the request itself, so the page is not loaded twice.
        webView.loadUrl(webResourceRequest.getUrl().toString());
        return true;
    }

    @Override // android.webkit.WebViewClient
    @Deprecated
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // A URL with no scheme, such as page.html, makes getScheme() return null. Returning false
        // lets WebView load it normally, and the listener is never asked.
        if (Uri.parse(str).getScheme() == null) {
            return false;
        }
        WebViewClientListener webViewListener = this.listener;
        if (webViewListener != null && webViewListener.shouldOverrideUrlLoading(str)) {
            return true;
        }
        webView.loadUrl(str);
        return true;
    }

    public ThorWebViewClient(WebViewClientListener webViewListener) {
        this.listener = webViewListener;
        this.TAG = "LpWebViewClient";
    }
}
