/*
 * Shows a shortcut grid in a RecyclerView and a title-bar add icon that opens
 * WillShortcutAllListActivity. initAllMembers sets up the title bar first. It then builds a
 * three-column GridLayoutManager whose span lookup asks the adapter for each row's view type.
 * Finally it fills ShortcutAdapter2 with a fixed list of view types. The adapter must be attached
 * before the first layout pass, because the span lookup reads it through
 * recyclerView.getAdapter().
 */
package com.jalnovia.tatacommunity.newwill;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShortcutAdapter2;

public class WillShortcutListActivity extends RequestActivity implements
		View.OnClickListener {
	private TextView titleText;
	private ImageButton leftButton;
	private Button rightButton;
	private ImageView addImage;
	private ShortcutAdapter2 adapter;
	private RecyclerView recyclerView;

	public static void start(Activity activity) {
		Intent i = new Intent(activity, WillShortcutListActivity.class);
		ActivityCompat.startActivity(
				activity,
				i,
				ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
						.toBundle());
	}

	@Override
	public int getContentViewId() {
		return R.layout.will_shortcut_list_activity;
	}

	@Override
	public void initAllMembers(Bundle args) {
		super.initAllMembers(args);
		initTitleBar();

		recyclerView = (RecyclerView) findViewById(R.id.will_shortcut_recyclerview);
		// Each of the four change kinds is given back the animator the new transition already
		// holds, so appearing and disappearing items use the default animations.
		LayoutTransition transition = new LayoutTransition();
		transition.setAnimator(LayoutTransition.APPEARING,
				transition.getAnimator(LayoutTransition.APPEARING));
		transition.setAnimator(LayoutTransition.CHANGE_APPEARING,
				transition.getAnimator(LayoutTransition.CHANGE_APPEARING));
		transition.setAnimator(LayoutTransition.DISAPPEARING,
				transition.getAnimator(LayoutTransition.DISAPPEARING));
		transition
				.setAnimator(LayoutTransition.CHANGE_DISAPPEARING,
						transition
								.getAnimator(LayoutTransition.CHANGE_DISAPPEARING));
		recyclerView.setLayoutTransition(transition);
		final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// Worked example with the list below: positions 0 to 2 fill the first row, and 3
				// and 4 share the second row. Positions 5 and 6 then each take all three columns,
				// on rows of their own.
				int type = recyclerView.getAdapter().getItemViewType(
						position);
				// only view type 0 takes a single cell, any other type spans the whole row
				if (0 != type) {
					return layoutManager.getSpanCount();
				}
				return 1;
			}
		});
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ShortcutAdapter2(this);
		// Each entry is a view type rather than data: five type 0 cells followed by two type 1
		// full-width rows.
		List<Integer> list = new ArrayList<Integer>();
		list.add(0);
		list.add(0);
		list.add(0);
		list.add(0);
		list.add(0);
		list.add(1);
		list.add(1);
		adapter.setItems(list);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_right:
			WillShortcutAllListActivity.start(this);
			break;

		default:
			break;
		}
	}

	public void initTitleBar() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("快捷方式");
		leftButton = (ImageButton) findViewById(R.id.btn_title_left);
		leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightButton = (Button) findViewById(R.id.btn_title_right);
		rightButton.setVisibility(View.GONE);
		// The image is the only live title-bar action; this activity is its click listener and
		// routes it through onClick to open the full list.
		addImage = (ImageView) findViewById(R.id.img_right);
		addImage.setImageResource(R.drawable.icon_add_convenience);
		addImage.setOnClickListener(this);
		// Clears the view's background so only the add icon shows.
		addImage.setBackgroundDrawable(null);
		addImage.setVisibility(View.VISIBLE);
	}
}
