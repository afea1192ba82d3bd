/*
 * Shows the alarm log in a pull-to-refresh list, loaded pageSize (15) entries at a time through
 * DeviceApi.queryAlarmLogs. The first load, a pull refresh and a load-more all share
 * responseListener. It parses the JSON reply on the UI thread, either replaces or appends the
 * adapter's items, and sets the footer to Start, Normal or TheEnd. pageIndex counts the pages
 * loaded and gives the next offset as pageIndex * pageSize. Both success and non-success replies
 * end with setPullLoadMoreCompleted, so the list leaves its loading state.
 */
package com.jalnovia.tatacommunity.newwill;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.LoadingFooter;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.PullLoadMoreRecyclerView;
import com.google.gson.Gson;

import unnamed.AlarmLogsSearchData;
import unnamed.AlarmRecordAdapter;
import unnamed.DeviceApi;
import unnamed.LoadingFooterHelper;
import unnamed.LocalCallback;

public class WillPoliceRecordActivity extends RequestActivity {

	private Context activity;
	private TextView titleText;
	private ImageButton backButton;
	private TextView nameTitle, timeTitle, cancelTimeTitle;
	private PullLoadMoreRecyclerView recordList;
	private AlarmRecordAdapter adapter;
	
	/**
	 * Number of pages loaded so far, 0 before the first reply. E.g., the first reply sets 1, so
	 * load-more asks for offset 15; that reply makes it 2, and the next offset is 30.
	 */
	private int pageIndex = 0;
	private int pageSize = 15;

	public static void start(Activity activity) {
		ActivityCompat.startActivity(activity, new Intent(activity,
				WillPoliceRecordActivity.class), ActivityOptionsCompat
				.makeSceneTransitionAnimation(activity).toBundle());
	}

	/**
	 * Shared by the initial query, onRefresh and onLoadMore; only recordList.isLoadMore() tells
	 * which request a reply answers.
	 */
	private LocalCallback responseListener = new LocalCallback() {
		@Override
		public void onReplyDetailed(String module, String action,
				final String data) {
			// Replies for other modules or actions are ignored and do not end the loading state.
			if (module.equals("alarm_logs_info")
					&& action.equals("query")) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Log.v(TAG, "s2---->" + data);
						AlarmLogsSearchData mData = new Gson().fromJson(data,
								AlarmLogsSearchData.class);
						// A non-success result keeps the current items and only ends loading.
						if (mData.result.equals("success")) {
							Log.v(TAG, "================");
							// Depending on recordList.isLoadMore(), the reply either replaces the items and
							// restarts the count, or appends and advances it.
							if (!recordList.isLoadMore()) {
								pageIndex = 1;
								adapter.setItems(mData.logs);
							} else {
								pageIndex++;
								adapter.getItems().addAll(mData.logs);
								adapter.notifyDataSetChanged();
							}
							// The list view is switched in only for a first-page reply that has
							// items; during a load-more the list is already showing.
							if (adapter.getItemCount() > 0 && !recordList.isLoadMore()) {
								recordList.showListView();
							}

							// An empty result shows the empty message and the Start footer.
							if (adapter.getItemCount() == 0) {
								recordList.showEmptyView();
								recordList.setEmptyText("暂时没有报警记录");
								LoadingFooterHelper.setFooterState(recordList.getRecyclerView(),
										LoadingFooter.State.Start);
							} else if (adapter.getItemCount() >= pageSize
									&& mData.logs.size() >= pageSize) {
								LoadingFooterHelper.setFooterState(recordList.getRecyclerView(),
										LoadingFooter.State.Normal);
							} else {
								LoadingFooterHelper.setFooterState(recordList.getRecyclerView(),
										LoadingFooter.State.TheEnd);
							}
							recordList.setPullLoadMoreCompleted();
						} else {
							recordList.setPullLoadMoreCompleted();
						}
					}
				});
			}
		}

		@Override
		public void onReply(String module, String action) {
			// The reply without data ends the loading indicator without touching the items or
			// pageIndex.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					recordList.setPullLoadMoreCompleted();
				}
			});
		}
	};

	@Override
	public int getContentViewId() {
		return R.layout.will_police_record_activity;
	}

	@Override
	public void initAllMembers(Bundle savedInstanceState) {
		super.initAllMembers(savedInstanceState);

		activity = this;
		initTitleBar();

		nameTitle = (TextView) findViewById(R.id.will_title_1);
		timeTitle = (TextView) findViewById(R.id.will_title_2);
		cancelTimeTitle = (TextView) findViewById(R.id.will_title_3);

		nameTitle.setText(getResources().getString(R.string.tantou_name));
		timeTitle.setText(getResources().getString(R.string.police_time));
		cancelTimeTitle.setText(getResources().getString(
				R.string.police_cancel_time));

		recordList = (PullLoadMoreRecyclerView) findViewById(R.id.will_police_listView);
		recordList.setRefresh(true);
		recordList.setPullLoadMoreListener(new RefreshListener());
		adapter = new AlarmRecordAdapter(this);
		recordList.setAdapter(adapter);
		// pageIndex is 0 here, so the first request asks for 15 entries from offset 0.
		DeviceApi.queryAlarmLogs(responseListener, pageIndex * pageSize, pageSize);
	}

	public void initTitleBar() {
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("报警记录");

		backButton = (ImageButton) findViewById(R.id.btn_title_left);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	class RefreshListener implements PullLoadMoreRecyclerView.OnLoadMoreListener{

		@Override
        public void onRefresh() {
        	Log.v(TAG, "onRefresh..........");
        	recordList.setRefresh(true);
        	// Always asks from offset 0; pageIndex goes back to 1 only when the reply arrives.
        	DeviceApi.queryAlarmLogs(responseListener, 0, pageSize);
        }

		@Override
        public void onLoadMore() {
            Log.v(TAG, "onLoadMore..........");
            recordList.setRefresh(true);
            // The offset follows the pages already loaded, so until a reply advances pageIndex a
            // repeated load-more requests the same page.
            DeviceApi.queryAlarmLogs(responseListener, pageIndex * pageSize, pageSize);
        }
	}

}
