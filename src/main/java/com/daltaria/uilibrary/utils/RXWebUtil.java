package com.daltaria.uilibrary.utils;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads pages into a WebView with the settings the app's pages need (JavaScript, DOM storage,
 * fit to width); links open inside the same WebView.
 */
public class RXWebUtil {

    private static RXWebUtil instance;

    private RXWebUtil() {
    }

    public static RXWebUtil getInstance() {
        if (instance == null) {
            instance = new RXWebUtil();
        }
        return instance;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void showUrl(WebView webView, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
