/*
 * Loads the URL from the "AppURL" extra into a NestedWebView with JavaScript on. The title starts
 * as the "AppName" extra. FabScrollListener holds the five buttons and is also the view's scroll
 * callback. The main button shows or hides the other four together, and those four go back, go
 * forward, reload or finish the activity.
 */
package com.elsano.one60.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.elsano.one60.R;
import com.elsano.one60.models.NestedWebView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import base.BaseActivity;
import listeners.FabScrollListener;

/**
 * Plays a game's page in a web view, with buttons to go back, forward, reload and close; the main
 * button shows or hides the other four.
 */
public class BrowserActivity extends BaseActivity {
    public NestedWebView webView;
    public FabScrollListener fabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(getIntent().getStringExtra("AppName"));
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserCallbackHelper(this));
        fabs = new FabScrollListener(findViewById(R.id.fab_main), findViewById(R.id.fab_back),
                findViewById(R.id.fab_forward), findViewById(R.id.fab_reload), findViewById(R.id.fab_close));
        webView.setOnScrollChangedCallback(fabs);
        // The four buttons are listed once so the main button can toggle them in one loop.
        FloatingActionButton[] others = {fabs.secondFab, fabs.thirdFab, fabs.fourthFab, fabs.fifthFab};
        fabs.mainFab.setOnClickListener(v -> {
            // The back button's visibility stands for all four, which holds as long as they only
            // change together here.
            boolean shown = fabs.secondFab.getVisibility() == View.VISIBLE;
            for (FloatingActionButton fab : others) {
                if (shown) fab.hide(); else fab.show();
            }
        });
        fabs.secondFab.setOnClickListener(v -> webView.goBack());
        fabs.thirdFab.setOnClickListener(v -> webView.goForward());
        fabs.fourthFab.setOnClickListener(v -> webView.reload());
        fabs.fifthFab.setOnClickListener(v -> finish());
        webView.loadUrl(getIntent().getStringExtra("AppURL"));
    }

    /** Keeps pages in the view, and the title follows the page. */
    public class BrowserClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false makes the web view load every link itself instead of handing it to
            // another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // An empty or missing title keeps the previous one.
            if (view.getTitle() != null && !view.getTitle().isEmpty()) {
                getSupportActionBar().setTitle(view.getTitle());
            }
        }
    }
}
