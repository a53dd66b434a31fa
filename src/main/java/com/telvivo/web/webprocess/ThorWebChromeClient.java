/*
 * Answers the page's JavaScript dialogs itself and reports loading progress and page titles to an
 * optional WebChromeListener given at construction. Its other callbacks keep the WebChromeClient
 * defaults.
 */
package com.telvivo.web.webprocess;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import sdk.web.core.listener.WebChromeListener;

public final class ThorWebChromeClient extends WebChromeClient {
    public final WebChromeListener listener;

    /**
     * Default-argument bridge: when bit 0 of i2 is set, the listener argument counts as omitted
     * and null is stored. For example, i2 = 1 gives a client with no listener.
     */
    public /* synthetic */ ThorWebChromeClient(WebChromeListener webChromeListener, int i2, DefaultConstructorMarker defaultConstructorMarker) {
	this((i2 & 1) != 0 ? null : webChromeListener);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
	return super.onConsoleMessage(consoleMessage);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
	// Confirming and returning true means no alert dialog is ever shown, and the page's alert()
	// returns at once as if OK had been pressed.
	jsResult.confirm();
	return true;
    }

    @Override // android.webkit.WebChromeClient
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
	// cancel() makes every confirm() in the page return false without showing a dialog.
	jsResult.cancel();
	return true;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int i2) {
	super.onProgressChanged(webView, i2);
	// The listener may be null, so each forward is guarded, and the default handling runs either
	// way.
	WebChromeListener webChromeListener = this.listener;
	if (webChromeListener != null) {
	    webChromeListener.onProgressChanged(webView, i2);
	}
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String str) {
	super.onReceivedTitle(webView, str);
	WebChromeListener webChromeListener = this.listener;
	if (webChromeListener != null) {
	    webChromeListener.onReceivedTitle(webView, str);
	}
    }

    @Override // android.webkit.WebChromeClient
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
	super.onShowCustomView(view, customViewCallback);
    }

    public ThorWebChromeClient(WebChromeListener webChromeListener) {
	this.listener = webChromeListener;
    }
}
