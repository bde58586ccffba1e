/*
 * Opens the page named by the web_url intent extra in a WebView with JavaScript enabled.
 */
package com.fenlenex.velvonix;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockActivity;

public class MoviesActivity extends SherlockActivity {
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movies_layout);

        this.webView = ((WebView)findViewById(R.id.webView1));
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        this.webView.setWebViewClient(new WebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);

        Bundle extras = getIntent().getExtras();
        String url = extras.getString("web_url");
        this.webView.loadUrl(url);
    }
}
