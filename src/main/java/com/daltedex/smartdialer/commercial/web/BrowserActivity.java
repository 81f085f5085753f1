/*
 * Shows a web page inside the app, with a title that follows the page title and a progress bar
 * that follows loading. onCreate builds a WebViewHolder with chrome and page clients, then loads
 * EXTRA_URL from the starting Intent. tel: links open the dialer, other non-http(s) links go to
 * whatever app handles them, and http and https pages load in place. If the web view cannot be
 * created, the field stays null, and the back key and every lifecycle method skip it.
 */
package com.daltedex.smartdialer.commercial.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daltedex.dialer.base.ui.StatusBarUtil;
import com.daltedex.smartdialer.TPBaseActivity;
import com.game.matrix_archer.R;

public class BrowserActivity extends TPBaseActivity {

    public static final String EXTRA_URL = "EXTRA_URL";
    private static final String ABOUT_BLANK = "about:blank";
    private static final String TAG = "BrowserActivity_web";

    private WebViewHolder mWebView;
    private String url = "";
    private ProgressAnimator mProgress;
    private TextView mTitle;

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // nothing to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.changeStatusBarV1(this, Color.parseColor("#fd495b"), false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_browser);

        findViewById(R.id.funcbar_back).setOnClickListener(new BackClickListener(this));
        mTitle = findViewById(com.compat.R.id.text);

        FrameLayout parent = findViewById(R.id.body);

        // A failure while creating or setting up the web view is caught, so the activity still
        // opens, just without a page.
        try {
            mWebView = new WebViewHolder(parent);
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // mProgress is assigned below, but loading starts only at the end of onCreate,
                    // so progress callbacks find it set.
                    mProgress.setProgress(progress);
                }

                @Override
                public void onReceivedTitle(WebView view, String webTitle) {
                    mTitle.setText(webTitle);
                }
            });
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    updateCloseButton();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // If automatic image loading is off when a page finishes, it is switched back
                    // on.
                    if (!view.getSettings().getLoadsImagesAutomatically()) {
                        view.getSettings().setLoadsImagesAutomatically(true);
                    }
                    updateCloseButton();
                }

                private void updateCloseButton() {
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // If there is scheme named pstn, then start ACTION_DIAL
                    if (url.startsWith("tel:")) {
                        // ACTION_DIAL only fills the number into the dialer; it does not place the
                        // call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        // startActivity throws when no app handles the Intent. The error is
                        // logged, and the link still counts as handled.
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning true stops the WebView from loading the URL itself.
                        return true;
                    } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    } else {
                        // For http and https the default result lets the WebView load the page.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
            });
        } catch (Exception e) {
            mWebView = null;
        }
        mProgress = ProgressAnimator.obtain(parent,
                new ColorDrawable(getResources().getColor(R.color.highlight_color)));

        // A missing extra gives null and an empty one gives ""; both fall back to about:blank.
        url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            url = ABOUT_BLANK;
        }

        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each lifecycle callback is forwarded so the web view pauses, resumes and is released
        // along with the activity.
        if (mWebView != null) {
            mWebView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mWebView != null) {
            mWebView.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.onStop();
        }
    }

}
