/*
 * Shows the chat_login layout and writes the "info" string extra to the verbose log, doing nothing
 * else with the data it was started with.
 */
package com.jalnovia.tatacommunity.chat;

import android.app.Activity;
import android.os.Bundle;

import com.jalnovia.tatacommunity.R;

import unnamed.LogUtils;

public class ChatOrderDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_login);
		
		
		//以下是通过的数据
		LogUtils.verbose("TAG", this.getIntent().getStringExtra("info"));
	
	}
	
}
