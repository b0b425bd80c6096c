/*
 * Swaps the loading image for the WebView once a page finishes and keeps every followed link
 * inside the activity's own WebView.
 */
package com.melratro.mofang.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {

    final WebViewActivity activity;

    WebViewPageClient(final WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The loading image hides and the WebView appears after every finished page, not only the
        // first one.
        activity.loadingImage.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true tells WebView the app has handled it, so the
        // link is not passed on to another app.
        activity.webView.loadUrl(url);
        return true;
    }
}
