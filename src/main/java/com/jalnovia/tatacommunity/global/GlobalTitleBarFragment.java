/*
 * Inflates a shared title-bar layout, sets the default title and makes the left button close the
 * host activity. Its views are public fields so the host can change the title, buttons or body
 * area after the view exists.
 */
package com.jalnovia.tatacommunity.global;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

/**
 * 功能描述: 通用标题效果内容片段
 */
public class GlobalTitleBarFragment extends Fragment {
	/**
	 * These fields stay null until onCreateView has run, so a host must touch them only after the
	 * fragment's view has been created.
	 */
	public Button leftButton,rightButton;
	public TextView  titleText;
	public LinearLayout mainBody;
	public RelativeLayout titleBarGone,titleBarCenter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		Bundle args = getArguments();
		View subView = inflater.inflate(R.layout.cpt_iframe_title, container, false);
		leftButton=(Button)subView.findViewById(R.id.btn_title_left);
		rightButton=(Button)subView.findViewById(R.id.btn_title_right);
		titleText=(TextView)subView.findViewById(R.id.title_text);
		titleText.setText("Woo小区");
		mainBody=(LinearLayout)subView.findViewById(R.id.view_mainBody);
		
		titleBarGone=(RelativeLayout)subView.findViewById(R.id.title_bar_gone);
		titleBarCenter=(RelativeLayout)subView.findViewById(R.id.title_bar_center);
			// The host activity is looked up when the click happens, so the button closes
			// whichever activity holds the fragment at that moment.
			leftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		return subView;
	}
	
}
