/*
 * Shows a web page whose address comes from the launching intent's "url" extra, in a progress web
 * view with JavaScript on, under the title 服务详情. Downloads with an http or https address are
 * handed to the system through ACTION_VIEW, and other addresses are ignored. The page's start and
 * end are reported to Umeng analytics on resume and pause.
 */
package com.jalnovia.tatacommunity.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

public class IMServiceDetailHtml extends RequestActivity{

    private ProgressWebView webView;
	
	@Override
	public int getContentViewId() {
		return R.layout.im_service_detail_layout;
	}

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
		
		String url = getIntent().getStringExtra("url");
		Log.e(TAG, "----服务详情Html_url----->>>" + url);
		
		((TextView)findViewById(R.id.title_text)).setText("服务详情");
		
        webView = (ProgressWebView) findViewById(R.id.im_service_detail_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
		
		//http下载链接交给系统打开
		webView.setDownloadListener(new DownloadListener() {

			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				// A null address, or any scheme other than http or https, leaves the download
				// unhandled.
				if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					startActivity(intent);
				}
			}
		});
		
		webView.loadUrl(url);		
	}
	

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause must stay paired and use the same page name.
		MobclickAgent.onPageStart("公告详情");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("公告详情");
		MobclickAgent.onPause(this);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
}
