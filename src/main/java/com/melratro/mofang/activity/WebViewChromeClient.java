/*
 * A WebChromeClient whose progress callback only calls the superclass and leaves WebViewActivity
 * untouched; WebViewProgressClient is the variant that updates a progress bar.
 */
package com.melratro.mofang.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {

    final WebViewActivity activity;

    WebViewChromeClient(final WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

}
