package com.jalnovia.tatacommunity.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import unnamed.ApiConfig;

/** A points page ("url") under its "title". */
public class IntegralHtmlActivity extends RequestActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_web_page;
    }

    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        ((TextView) findViewById(R.id.title_text)).setText(getIntent().getStringExtra("title"));
        WebView page = (WebView) findViewById(R.id.web_page);
        page.getSettings().setJavaScriptEnabled(true);
        page.loadUrl(ApiConfig.toServer(getIntent().getStringExtra("url")));
    }
}
