package com.telvivo.web.webprocess;

import android.content.Context;
import android.webkit.WebView;

/**
 * The pooled WebView: set up with the shared settings when made, and wiped by reset before it
 * goes back into the pool.
 */
public class ThorWebView extends WebView {

    public ThorWebView(Context context) {
        super(context);
        WebUtil.INSTANCE.configure(context, this);
    }

    /** Stops the page and clears what it left, so the next holder starts from a blank view. */
    public void reset() {
        stopLoading();
        loadUrl("about:blank");
        clearHistory();
    }
}
