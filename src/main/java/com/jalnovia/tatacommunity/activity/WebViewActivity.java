/*
 * Shows a web page in a ProgressWebView. The url and optional title come from the "webview" and
 * "title" intent extras, JavaScript is enabled, and any download link with an http or https scheme
 * is handed to another app through ACTION_VIEW. Analytics sessions follow onResume and onPause,
 * and the title bar's left button closes the screen.
 */
package com.jalnovia.tatacommunity.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.ProgressWebView;
import com.umeng.analytics.MobclickAgent;

public class WebViewActivity extends RequestActivity{
	private ProgressWebView webView;
	
	private TextView titleText;
	private String title;
	private  Handler handler= new Handler();
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public int getContentViewId() {
		return R.layout.webview_layout;
	}
	
	@SuppressLint({ "SetJavaScriptEnabled" })
	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		String url = getIntent().getStringExtra("webview");
		title = getIntent().getStringExtra("title");
		webView = (ProgressWebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setDownloadListener(new DownloadListener() {
			
			@Override
			public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType,
					long contentLength) {
				// Download links with any other scheme, or a null link, are ignored.
				if (downloadUrl != null && (downloadUrl.startsWith("http://") || downloadUrl.startsWith("https://"))) {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(downloadUrl)));
				}
			}
		});
		webView.loadUrl(url);
		titleText = (TextView) findViewById(R.id.title);
		// With no title extra, the layout's own title text stays.
		if(title != null){
			titleText.setText(title);
		}
	}
	ProgressDialog progressDialog;
	/**
	 * A message with what 200 carries an Integer progress that is written into progressDialog, so
	 * progressDialog must already exist when such a message arrives; other message codes are
	 * ignored.
	 */
	private Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			    case 200:
			    	int count = (Integer) msg.obj;
			    	progressDialog.setProgress(count);
			    	break;
			    default:
			    	break;
			}
		}
	};
	@Override
	public void onClick(View view) {
		// Only the title bar's left button is handled here, and it finishes the activity.
		switch (view.getId()) {
		    case R.id.btn_title_left:
				WebViewActivity.this.finish();
				break;
			default:
			    break;
		}
	}
}
