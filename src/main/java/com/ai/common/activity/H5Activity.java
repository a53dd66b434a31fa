package com.ai.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telvivo.web.webprocess.ThorWebView;
import com.telvivo.web.webprocess.WebViewPool;

import sdk.web.core.WebViewManager;

/** In-app browser for the privacy policy and terms pages: shows one URL under its title. */
public class H5Activity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    private ThorWebView webView;

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // a pooled view, with the web code's client
        webView = WebViewManager.companion.getInstance().getWebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // the pool takes the view back and fills its slot again
        WebViewPool.Companion.getInstance().release(webView);
        super.onDestroy();
    }
}
