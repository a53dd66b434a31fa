package com.telvivo.web.webprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ai.aigc_avatars.DartSide;
import com.ai.aigc_avatars.MainActivity;
import com.ai.common.activity.H5Activity;
import com.ai.vip.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Okio;
import sdk.web.core.WebViewManager;
import sdk.web.core.listener.WebChromeListener;
import sdk.web.core.listener.WebViewClientListener;

@RunWith(RobolectricTestRunner.class)
public class WebProcessTest {

    @Test
    public void poolFilledAtStartHandsOutViewsAndTakesThemBack() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewPool pool = WebViewPool.Companion.getInstance();
        ThorWebView first = WebViewManager.companion.getInstance().getWebView(activity);
        ThorWebView second = pool.acquire(activity);
        ThorWebView made = pool.acquire(activity);
        assertNotSame(first, second);
        assertNotSame(second, made);
        assertSame(activity, ((MutableContextWrapper) first.getContext()).getBaseContext());
        assertTrue(first.getWebViewClient() instanceof ThorWebViewClient);

        pool.release(first);
        ThorWebView refilled = pool.acquire(activity);
        assertNotSame(first, refilled);
        assertSame(first.getContext(), refilled.getContext());
    }

    @Test
    public void webScreensLoadTheirPageInAPooledViewWithTheWebClient() {
        DartSide dart = DartSide.start();
        H5Activity.startActivity(dart.activity, "https://policies.example/privacy-policy", "Privacy");
        Intent h5 = shadowOf(dart.activity).getNextStartedActivity();
        ThorWebView page = (ThorWebView) content(Robolectric.buildActivity(H5Activity.class, h5).setup().get());
        assertTrue(page.getWebViewClient() instanceof ThorWebViewClient);
        assertEquals("https://policies.example/privacy-policy", shadowOf(page).getLastLoadedUrl());

        WebActivity.launcher.launch(dart.activity, false, paid -> Unit.INSTANCE);
        WebActivity paywall = Robolectric.buildActivity(WebActivity.class, shadowOf(dart.activity).getNextStartedActivity()).setup().get();
        ThorWebView view = (ThorWebView) content(paywall);
        assertEquals("https://vip-pay.example/android/index.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the page's end, through the web code's client, takes the paywall's spinner down
        view.getWebViewClient().onPageFinished(view, "https://vip-pay.example/android/index.html");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void viewClientForwardsPageEventsAndLetsTheListenerTakeUrls() {
        List<String> events = new ArrayList<>();
        ThorWebViewClient client = new ThorWebViewClient(new WebViewClientListener() {
            public void onPageStarted(String url) { events.add("start " + url); }
            public void onPageFinished(String url) { events.add("finish " + url); }
            public void onReceivedError(int code, String description, String url) { events.add("error " + code); }
            public void onReceivedSslError(WebView v, android.webkit.SslErrorHandler h, android.net.http.SslError e) { }
            public boolean shouldOverrideUrlLoading(String url) { return url.startsWith("app:"); }
        });
        WebView view = new ThorWebView(Robolectric.buildActivity(Activity.class).get());
        client.onPageStarted(view, "https://a.example/", null);
        client.onPageFinished(view, "https://a.example/");
        client.onReceivedError(view, -2, "lost", "https://a.example/");
        assertEquals(List.of("start https://a.example/", "finish https://a.example/", "error -2"), events);
        assertTrue(client.shouldOverrideUrlLoading(view, "app:pay"));
        assertNull(org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(view, "https://b.example/"));
        assertEquals("https://b.example/", org.robolectric.Shadows.shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void chromeClientAnswersDialogsAndForwardsProgress() {
        List<String> events = new ArrayList<>();
        ThorWebChromeClient chrome = new ThorWebChromeClient(new WebChromeListener() {
            public void onProgressChanged(WebView view, int progress) { events.add("p" + progress); }
            public void onReceivedTitle(WebView view, String title) { events.add(title); }
        });
        // the page's script waits until its dialog's result is answered
        assertTrue(chrome.onJsAlert(null, "u", "hi", new JsResult(result -> events.add("alert " + result.getResult()))));
        JsResult confirm = new JsResult(result -> { });
        assertTrue(chrome.onJsConfirm(null, "u", "ok?", confirm));
        assertTrue(shadowOf(confirm).wasCancelled());
        chrome.onProgressChanged(null, 40);
        chrome.onReceivedTitle(null, "Home");
        assertEquals(List.of("alert true", "p40", "Home"), events);
    }

    @Test
    public void interceptorFetchesAStaticResourceOnceThenServesTheCachedCopy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"a\":1}"));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            WebResourceRequest request = request(server.url("/cfg/data.json").toString());
            assertTrue(ResourceInterceptor.INSTANCE.isStaticResource(request));
            for (int i = 0; i < 2; i++) {
                WebResourceResponse response = ResourceInterceptor.INSTANCE.shouldInterceptRequest(activity, request);
                assertNotNull(response);
                assertEquals("application/json", response.getMimeType());
                assertEquals("{\"a\":1}", Okio.buffer(Okio.source(response.getData())).readUtf8());
            }
            assertEquals(1, server.getRequestCount());
            assertNull(ResourceInterceptor.INSTANCE.shouldInterceptRequest(activity, request(server.url("/page").toString())));
        }
    }

    @Test
    public void aDownloadCutOffPartwayIsNotCachedAndTheNextRequestFetchesItWhole() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        try (MockWebServer server = new MockWebServer()) {
            String body = "{\"styles\":\"" + "x".repeat(4096) + "\"}";
            server.enqueue(new MockResponse().setBody(body).setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
            server.enqueue(new MockResponse().setBody(body));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            WebResourceRequest request = request(server.url("/cfg/styles.json").toString());
            assertNull(ResourceInterceptor.INSTANCE.shouldInterceptRequest(activity, request));
            WebResourceResponse response = ResourceInterceptor.INSTANCE.shouldInterceptRequest(activity, request);
            assertEquals(body, Okio.buffer(Okio.source(response.getData())).readUtf8());
        }
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
