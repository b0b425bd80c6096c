/*
 * Shows the page named by the "url" extra under the "title" toolbar title. JavaScript, DOM storage
 * and the database and app caches are enabled, with storage under files/webview_data. Back goes
 * through the page history before closing with a slide-out, and menu buttons close, reload or move
 * back and forward. The WebView is destroyed in onDestroy.
 */
package com.melratro.mofang.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.melratro.mofang.R;
import com.melratro.mofang.base.BaseActivity;
import com.melratro.mofang.util.ImageLoader;

public class WebViewActivity extends BaseActivity {

    private String title;
    private String url;
    WebView webView;
    ImageView loadingImage;
    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        // Read in initViews so that initData finds both extras already set; a missing extra leaves
        // the field null.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initData() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The layout may lack a toolbar, in which case the title is skipped.
        if (toolbar!=null){
            toolbar.setTitle(title);
            setToolbar(toolbar);
        }
        webView = (WebView)findViewById(R.id.webview);
        loadingImage = (ImageView)findViewById(R.id.webview_loading_image);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDatabaseEnabled(true);
        // The database and the app cache share one directory under the app's private files.
        String databasePath = getFilesDir().getAbsolutePath()+"/webview_data";
        webSettings.setDatabasePath(databasePath);
        webSettings.setAppCachePath(databasePath);
        webSettings.setAppCacheEnabled(true);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setWebViewClient(new WebViewPageClient(this));

        progressBar = (ProgressBar) findViewById(R.id.progress);
        // A WebView holds one chrome client, so this replaces WebViewChromeClient set above, and
        // WebViewProgressClient is the one in effect.
        webView.setWebChromeClient(new WebViewProgressClient(this));
        ImageLoader.getInstance().displayDrawable(loadingImage,R.drawable.gif_cube);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and closes the screen only when there is no
        // earlier page.
        if (webView!=null&&webView.canGoBack()){
            webView.goBack();
        }else {
            finish();
            // The screen slides out downward and the incoming screen does not animate.
            overridePendingTransition(R.anim.no_animation,R.anim.slide_out_bottom);
        }
    }

    public void rightMenu(View view) {
        // Close uses the same exit animation as back; the other buttons do nothing if the WebView
        // is already gone.
        switch (view.getId()) {
            case R.id.webview_menu_close:
                finish();
                overridePendingTransition(R.anim.no_animation,R.anim.slide_out_bottom);
                break;
            case R.id.webview_menu_refresh:
                if (webView!=null){
                    webView.reload();
                }
                break;
            case R.id.webview_menu_right:
                if (webView!=null){
                    webView.goForward();
                }
                break;
            case R.id.webview_menu_left:
                if (webView!=null){
                    webView.goBack();
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        if (webView!=null){
            // The WebView is destroyed before super.onDestroy and the field is set to null, so the
            // null checks in back and the menu skip it afterwards.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
