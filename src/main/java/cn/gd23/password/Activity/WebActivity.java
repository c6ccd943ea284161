/*
 * Opens a WebView on the "weburl" extra, under the "title" extra. A plain WebViewClient keeps link
 * navigation inside this WebView rather than handing it to a browser.
 */
package cn.gd23.password.Activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.gd23.password.Base.BaseActivity;
import cn.gd23.password.R;

/**
 * Shows the page "weburl" under the title "title" (the agreements).
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.title_bar_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.title_bar_left_iv).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
