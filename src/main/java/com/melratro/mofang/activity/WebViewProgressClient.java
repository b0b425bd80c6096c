package com.melratro.mofang.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows page-load progress on WebViewActivity's progressBar and hides the bar once loading reaches
 * 100.
 */
class WebViewProgressClient extends WebChromeClient {

    final WebViewActivity activity;

    WebViewProgressClient(final WebViewActivity webViewActivity) {
        activity = webViewActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Any value below 100 shows the bar at that value; for example, 45 shows the bar at 45,
        // and a later 100 hides it.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(newProgress);
            // postInvalidate asks for a redraw and, unlike invalidate, can be called off the UI
            // thread.
            activity.progressBar.postInvalidate();
        }
    }

}
