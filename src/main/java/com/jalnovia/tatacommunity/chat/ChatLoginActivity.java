/*
 * Shows a transparent chat-login screen and immediately starts the chat login through AppUtils,
 * passing along the optional templetId extra.
 */
package com.jalnovia.tatacommunity.chat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.jalnovia.tatacommunity.R;

import unnamed.AppUtils;

public class ChatLoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_login);
		// 背景透明
		getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.argb(0, 0, 0, 0)));
		// 聊天登录
		AppUtils.startChatLogin(this, getIntent().hasExtra("templetId") ? getIntent()
				.getStringExtra("templetId") : "");
		
	}

}
