/*
 * Reads a drawn pattern from the GestureLock view and either records a new one or checks it
 * against a stored one. With no "password" extra any drawn pattern is accepted; otherwise it must
 * match exactly. On acceptance the pattern string goes back to the caller with result code 200 and
 * the screen closes. On a mismatch a red error tip is shown and the screen stays open for another
 * try.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.utils.view.GestureLock;

import java.util.List;

public class GestureLockActivity extends RequestActivity{

	private TextView titleView,tipView;
	private ImageButton leftButton;
	private Button rightButton;
	private GestureLock gestureLock;
	private String password;

	@Override
	public int getContentViewId() {
		return R.layout.activity_gesture_lock;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		password = getIntent().getStringExtra("password");
		initTitleBar();
		tipView= (TextView) findViewById(R.id.gesture_textview);
		gestureLock = (GestureLock) findViewById(R.id.fragment_gesture);
		gestureLock.setOnDrawFinishedListener(new GestureLock.OnDrawFinishedListener() {
			@Override
			public boolean OnDrawFinished(List<Integer> i) {
				boolean isMatched = false;
				// The cell indices are joined with no separator, so a drawn sequence of 1, 5, 9
				// becomes "159".
				StringBuilder sb = new StringBuilder();
				for (Integer a : i) {
					sb.append(a);
				}
				// A null or empty password means setup mode: the drawn pattern itself is returned
				// as the new password.
				if (TextUtils.isEmpty(password)) {
					isMatched = true;
					Intent intent = new Intent();
					intent.putExtra("password", sb.toString());
					setResult(200, intent);
					finish();
				} else {
					if (sb.toString().equals(password)) {
						isMatched = true;
						Intent intent = new Intent();
						intent.putExtra("password", sb.toString());
						setResult(200, intent);
						finish();
					} else {
						tipView.setText("密码错误");
						tipView.setTextColor(Color.RED);
					}
				}
				// True only when the activity has been finished with a result.
				return isMatched;
			}
		});
	}

	public void initTitleBar() {
		titleView=(TextView)findViewById(R.id.title_text);
		titleView.setText("手势密码");
		leftButton=(ImageButton)findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightButton=(Button)findViewById(R.id.btn_title_right);
		rightButton.setVisibility(View.GONE);
	}
}
