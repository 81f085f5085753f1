/*
 * Creates a JavaScript-enabled WebView that fills parent. It forwards clients, navigation, loads
 * and lifecycle calls to that WebView, so the owning screen calls each of these from its matching
 * lifecycle method.
 */
package com.daltedex.smartdialer.commercial.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * Puts a WebView into its parent and hands on the page and lifecycle calls of the browser.
 */
public class WebViewHolder {
    private final WebView mWebView;

    public WebViewHolder(FrameLayout parent) {
        mWebView = new WebView(parent.getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        parent.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void setWebChromeClient(WebChromeClient client) {
        mWebView.setWebChromeClient(client);
    }

    public void setWebViewClient(WebViewClient client) {
        mWebView.setWebViewClient(client);
    }

    public boolean canGoBack() {
        return mWebView.canGoBack();
    }

    public void goBack() {
        mWebView.goBack();
    }

    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public void onStart() {
        // resumeTimers and pauseTimers act on every WebView in the process, not only this one.
        mWebView.resumeTimers();
    }

    public void onResume() {
        mWebView.onResume();
    }

    public void onPause() {
        mWebView.onPause();
    }

    public void onStop() {
        mWebView.pauseTimers();
    }

    /**
     * Removes the view from its parent before destroy, so the layout never holds a destroyed
     * WebView. The cast holds because the constructor added the view to a FrameLayout.
     */
    public void onDestroy() {
        ((FrameLayout) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
    }
}
