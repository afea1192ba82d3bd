/*
 * Shows a visitor pass as a web page and lets the user share it. initAllMembers reads the extras
 * written by start, loads the visit's page in ProgressWebView, and launches a short-URL request
 * and a share-page request. The web view is given handler, and message 99 opens the share dialog.
 * When the short URL arrives, the share content is rebuilt and any cached dialog is dropped so the
 * next share uses the new link.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.onekeyshare.dialog.ShareDialog;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.ProgressWebView;
import com.foxykeep.datadroid.requestmanager.Request;

import unnamed.AppUtils;
import unnamed.DateUtils;
import unnamed.RequestFactory;
import unnamed.ShareDialogAdapter;

public class VisitorPassActivity extends RequestActivity {
	private ProgressWebView webView;
	private String date;
	private String code;
	private String visitId;
	private String shareUrl;
	private String shortUrl;
	private ShareDialog shareDialog;
	private ShareDialogAdapter shareContent;
	private String shareH5Url;
	public static void start(Context context, String date, String code, String Id, String url) {
		Intent intent = new Intent(context, VisitorPassActivity.class);
		intent.putExtra("Date", date);
		intent.putExtra("Code", code);
		intent.putExtra("url", url);
		intent.putExtra("Id", Id);
		context.startActivity(intent);
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);
		Button shareBtn = (Button) findViewById(R.id.btn_title_right);
		shareBtn.setVisibility(View.INVISIBLE);
		Intent intent = this.getIntent();
		if (intent.hasExtra("Date")) {
			date = intent.getStringExtra("Date");
		}
		if (intent.hasExtra("Code")) {
			code = intent.getStringExtra("Code");
		}
		if (intent.hasExtra("Id")) {
			visitId = intent.getStringExtra("Id");
		}
		
		if(intent.hasExtra("url")){
			shareUrl = intent.getStringExtra("url");
		}
		// visitId is appended as is; with no Id extra, both addresses end in the text null.
		String url = "http://wx.community.example/mobile/OpenDoor/appshareH5?visitid=" + visitId;
		shareH5Url = "http://wx.community.example/mobile//OpenDoor/shareH5?visitid=" + visitId;

		webView = (ProgressWebView) findViewById(R.id.pw_visitor_share_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setHandler(handler);
		webView.loadUrl(url);

		launchRequest(RequestFactory.getShortUrl(visitId));
	    launchRequest(RequestFactory.getVisitorShareH5(shareH5Url));
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.v("VisitorPassActivity", "shareurl---------------------");
			if (msg.what == 99) {
				Log.v("VisitorPassActivity", "shareurl0x99---------------------");
				// The first message 99 builds the content if needed and creates the dialog through
				// AppUtils; later ones reuse it and only call show().
				if(shareDialog == null) {
					if(shareContent == null) {
						buildShareContent();
					}
					shareDialog = AppUtils.createShareDialog(VisitorPassActivity.this, false, shareContent);
				}else {
					shareDialog.show();
				}
			}
		}
	};
	
	private void buildShareContent() {
		// Link fallback order is shortUrl, then shareUrl, then shareH5Url: before the short URL
		// arrives and with no url extra, the share page address is used.
		shareContent = new ShareDialogAdapter(VisitorPassActivity.this, ""
				, String.format("尊敬的客人，欢迎您在%s光临%s，您的通行码为%s,进入园区时请出示给门岗,通行证当天有效!", DateUtils.format(DateUtils.DATE_PATTERN, date)
						, AppUtils.getCommunityName(VisitorPassActivity.this), code)
				, TextUtils.isEmpty(shortUrl) ? (TextUtils.isEmpty(shareUrl) ? shareH5Url : shareUrl): shortUrl
				, new ShareDialog.ShareListener() {

			@Override
			public void shareSuccess() {}
		});
	}
	
	@Override
	public int getContentViewId() {
		return R.layout.activity_visitor_pass;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Closes an open share dialog whenever the activity stops.
		if(shareDialog != null && shareDialog.isShowing()){
			shareDialog.dismiss();
		}
	}
	
	@Override
	public void onRequestSucess(Request request, Bundle resultData) {
		super.onRequestSucess(request, resultData);
		if (request.getRequestType() == 3990) {
			shortUrl = resultData.getString("url_short");
			buildShareContent();
			// Drop the cached dialog so the next message 99 creates one from the rebuilt content.
			if (shareDialog != null) {
				if (shareDialog.isShowing()) {
					shareDialog.dismiss();
				}
				shareDialog = null;
			}
		}
	}
}
