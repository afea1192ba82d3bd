package com.jalnovia.tatacommunity.utils.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * A WebView with a loading bar along its top. A page asks the app to share through the
 * JavaScript object "app" (app.share()), which sends message 99 to the handler set here.
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;
    private Handler handler;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0));
        addView(progressBar);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                progressBar.setVisibility(progress == 100 ? GONE : VISIBLE);
            }
        });
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void share() {
                if (handler != null) {
                    handler.sendEmptyMessage(99);
                }
            }
        }, "app");
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
