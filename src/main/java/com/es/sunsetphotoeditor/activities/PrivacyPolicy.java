/*
 * Shows the privacy policy page in a WebView with JavaScript enabled, and closes when the back
 * icon is tapped.
 */
package com.es.sunsetphotoeditor.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.es.sunsetphotoeditor.R;

import unnamed.BaseActivity;

public class PrivacyPolicy extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With a WebViewClient set, links followed from the page load inside this view instead of
        // handing off to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://policy.example/privacy-policy/");
    }
}
