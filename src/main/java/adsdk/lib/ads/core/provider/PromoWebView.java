/*
 * WebView subclass that sets up JavaScript, wide viewport, zoom and caching when constructed, then
 * reports page events to an AdCallbacks.Callback. Its client reports only the first main-frame
 * outcome: a finished page triggers onCancel, and a main-frame network or HTTP error triggers
 * onError. Links with a particular prefix go to LinkOpener, and all others load in the same view.
 * Its chrome client sends new-window requests back into the same view and turns down geolocation
 * requests.
 */
package adsdk.lib.ads.core.provider;

import adsdk.lib.ads.core.loader.link.LinkOpener;
import adsdk.lib.ads.core.loader.report.AdCallbacks;
import ads.loader.core.report.AdErrors;
import ads.init.StringDecryptor;
import ad.platform.common.util.ActivityUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import java.io.File;

public class PromoWebView extends WebView {
    static {
        // The result is discarded; the call runs once, when the class is loaded.
        StringDecryptor.decode(new byte[]{}, new byte[]{});
    }

    private Context context;
    /**
     * Shared by the client callbacks so that at most one load outcome or error reaches the
     * listener.
     */
    private boolean pageFinished;

    private AdCallbacks.Callback listener;


    /**
     * Events that arrive while the listener is null are dropped but still set pageFinished.
     */
    public void setEventListener(AdCallbacks.Callback listener) {
        this.listener = listener;
    }

    public PromoWebView(Context context) {
        super(context);
        this.context = context;
        setupSettings();
    }

    /**
     * Runs after setupSettings enables multiple windows, so the final value is false.
     */
    private void configureWindows(WebSettings settings) {
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    private void setupSettings() {

        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        // configureWindows below sets this back to false.
        settings.setSupportMultipleWindows(true);
        configureCache(settings);
        configureWindows(settings);
        setWebChromeClient(new PromoChromeClient());
        setWebViewClient(new PromoWebViewClient());
    }

    private void configureCache(WebSettings settings) {
        // When offline, cached content is used even if stale, with the network as fallback.
        if (ActivityUtils.isNetworkAvailable(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        File cacheFile = context.getCacheDir();
        // DOM storage, database and app cache are only turned on when a cache directory exists.
        if (cacheFile != null) {
            String cacheDir = cacheFile.getAbsolutePath();
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setAppCacheEnabled(true);
            settings.setAppCachePath(cacheDir);
        }
    }

    class PromoWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Later page loads, such as navigations inside the view, do not report again.
            if (!pageFinished) {
                pageFinished = true;
                if (listener != null) {
                    listener.onCancel();
                }
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors on subresources are ignored; only the main document counts, and only before
            // the first outcome.
            if (request.isForMainFrame() && !pageFinished) {
                pageFinished = true;
                if (listener != null) {
                    listener.onError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
                }
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (request.isForMainFrame() && !pageFinished) {
                pageFinished = true;
                if (listener != null) {
                    listener.onError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Matching URLs open through LinkOpener instead of loading here; null or empty URLs go
            // to loadUrl.
            if (!TextUtils.isEmpty(url) && url.startsWith(StringDecryptor.decode(new byte[]{}, new byte[]{}))) {
                LinkOpener.openMarketLink(url);
            } else {
                view.loadUrl(url);
            }
            // Returning true means the view itself does not continue the navigation, since it was
            // handled above.
            return true;
        }

    }

    static class PromoChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {

            // Hands back the same view as the new window, so popup content loads in place.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }


        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            // Always denies location access and does not ask for the choice to be kept.
            callback.invoke(origin, false, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }
    }
}
