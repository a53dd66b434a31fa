/*
 * configure applies one fixed set of WebView settings and prepares an on-disk cache directory for
 * them. The class also keeps two static fields, cacheMode and lastUrl, which every caller shares
 * through plain getters.
 */
package com.telvivo.web.webprocess;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

import sdk.web.core.util.CacheDirs;

public final class WebUtil {
    public static final String TAG = "LpWebUtil";

    /**
     * These fields are static and mutable, so one value is shared by all callers. getCacheMode
     * returns -1 until other code assigns a value.
     */
    public static int cacheMode = -1;
    public static String lastUrl = "";

    public static final WebUtil INSTANCE = new WebUtil();

    private final String getCacheDir(Context context) {
        return CacheDirs.INSTANCE.getCacheDirectory(context, "web_cache");
    }

    public final int getCacheMode() {
        return cacheMode;
    }

    public final String getLastUrl() {
        return lastUrl;
    }

    public final void configure(Context context, WebView webView) {
        // 0 is a fully transparent colour, so whatever lies behind the view shows through until
        // the page paints.
        webView.setBackgroundColor(0);
        WebSettings webSettings = webView.getSettings();
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // 2 is View.OVER_SCROLL_NEVER, so no over-scroll glow or bounce appears at the edges.
        webView.setOverScrollMode(2);
        webView.setNestedScrollingEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setTextZoom(100);
        webSettings.setSavePassword(false);
        // File access stays on, but the next two calls stop scripts in file: pages from reading
        // other files or other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // -1 is WebSettings.LOAD_DEFAULT, so cached content is used according to the normal HTTP
        // caching rules.
        webSettings.setCacheMode(-1);
        webSettings.setAppCacheEnabled(true);
        String cacheDir = getCacheDir(context);
        File file = new File(cacheDir);
        // mkdirs runs only when nothing exists at the path. Its result is not checked, so the path
        // is still set on the settings even if creating the directory fails.
        if (!file.exists() && !file.isDirectory()) {
            file.mkdirs();
        }
        webSettings.setAppCachePath(cacheDir);
    }

    public final String getTag() {
        return TAG;
    }
}
