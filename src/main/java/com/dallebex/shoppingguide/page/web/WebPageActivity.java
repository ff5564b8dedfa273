/*
 * Loads the url of an IntentDataBean extra in a WebView under an optional title bar, and steps
 * back through the page history before it leaves.
 */
package com.dallebex.shoppingguide.page.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * A plain web screen: a title bar with back and the page of the url it is opened with.
 */
public class WebPageActivity extends AppCompatActivity {
    /**
     * These are the extra keys the opening intent must use; PageRouter fills both.
     */
    public static final String KEY_BEAN = "intentBean";
    public static final String KEY_SHOW_TITLE = "showTitle";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        // The bean may be missing; then the title is empty and no page loads.
        IntentDataBean bean = (IntentDataBean) getIntent().getSerializableExtra(KEY_BEAN);
        // The title bar shows unless the intent sets this extra to false.
        findViewById(R.id.web_page_title_bar).setVisibility(getIntent().getBooleanExtra(KEY_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        findViewById(R.id.web_page_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.web_page_title)).setText(bean == null ? "" : bean.getTitle());
        webView = findViewById(R.id.web_page_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        if (bean != null && bean.getUrl() != null) {
            webView.loadUrl(bean.getUrl());
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only once the WebView has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
