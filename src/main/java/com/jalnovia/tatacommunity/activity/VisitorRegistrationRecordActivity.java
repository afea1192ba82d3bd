/*
 * Shows the user's past visitor registrations as a paged list, with pull-to-refresh turned off and
 * load-more turned on. Pages are numbered from 1 and hold 20 records each: onRefresh asks for page
 * 1, onLoadMore works out the next page from the adapter's item count, and onRequestSucess either
 * replaces or appends the records. From a row the user can reopen its visitor pass, or send the
 * record back to VisitorRegistrationActivity as the "Data" extra so the form is refilled.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.LoadingFooter;
import com.jalnovia.tatacommunity.ui.pullloadrecyclerview.PullLoadMoreRecyclerView;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.LoadingFooterHelper;
import unnamed.RequestFactory;
import unnamed.VisitApplyRecord;
import unnamed.VisitorRecordAdapter;

public class VisitorRegistrationRecordActivity extends RequestActivity
        implements PullLoadMoreRecyclerView.OnLoadMoreListener,VisitorRecordAdapter.RecordActionListener{
    private PullLoadMoreRecyclerView recordList;
    private VisitorRecordAdapter adapter;
    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("历史记录");
        recordList = (PullLoadMoreRecyclerView) findViewById(R.id.visitor_record_list_recyclerView);
        adapter = new VisitorRecordAdapter(this);
        recordList.setAdapter(adapter);
        recordList.setPullRefreshEnable(false);
        recordList.setPullLoadMoreListener(this);
        // The refresh spinner is shown and the first page is requested as soon as the screen is
        // built.
        recordList.setRefresh(true);
        onRefresh();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_visitor_registration_record;
    }

    @Override
    public void onRequestSucess(Request request, Bundle resultData) {
        super.onRequestSucess(request, resultData);
        // The spinner is stopped on any reply, before the request type is checked.
        recordList.setRefresh(false);
        if (request.getRequestType() == 65426) {
            if (resultData.getInt("response_bundle_room_code") == 0) {
                ArrayList<VisitApplyRecord> records = resultData.getParcelableArrayList("list");
                // A missing list is treated as empty so that the size checks below still work.
                if (records == null) {
                    records = new ArrayList<VisitApplyRecord>();
                }
                // A load-more reply is appended to the existing records; any other reply replaces
                // them.
                if(!recordList.isLoadMore()){
                    adapter.setRecords(records);
                }else{
                    adapter.getRecords().addAll(records);
                    adapter.notifyDataSetChanged();
                }
                if(adapter.getItemCount() > 0 && !recordList.isLoadMore()){
                    recordList.hideEmptyView();
                }
                // The footer is reset to Start and then set to TheEnd when fewer than 20 records
                // arrive; for example, 13 records means no further page. A full page of exactly 20
                // leaves it at Start, so the next load-more may return an empty page.
                LoadingFooterHelper.setFooterState(recordList.getRecyclerView(), LoadingFooter.State.Start);
                if (records.size() < 20) {
                    LoadingFooterHelper.setFooterState(recordList.getRecyclerView(), LoadingFooter.State.TheEnd);
                }

                if(adapter.getItemCount() == 0){
                    recordList.showEmptyView();
                    recordList.setEmptyText("当前暂无访客历史记录");
                    TextView emptyText = (TextView)recordList.getEmptyView();
                    // setCompoundDrawables needs bounds already set on the drawable, hence
                    // setBounds with its minimum size.
                    Drawable topDrawable = getResources().getDrawable(R.drawable.visitor_pic);
                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                    emptyText.setCompoundDrawables(null, topDrawable, null, null);
                    LoadingFooterHelper.setFooterState(recordList.getRecyclerView(), LoadingFooter.State.Start);
                }
            } else {
                Toast.makeText(this, resultData.getString("response_error_message"), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        requestPage(1);
    }

    private void requestPage(int page) {
        Request request = RequestFactory.createVisitorRecordRequest(AppUtils.getUserId(this), AppUtils.getCellId(this),page+"");
        launchRequest(request);
    }

    @Override
    public void onLoadMore() {
        // With 40 records loaded this asks for page 40/20+1 = 3; with 45 records, integer division
        // also gives page 3.
        requestPage(adapter.getItemCount() / 20 + 1);
    }

    @Override
    public void onPass(VisitApplyRecord record, int position) {
        // The pass is reopened with the record's own date and code and an empty url.
        VisitorPassActivity.start(this, record.date, record.visitCode, record.id, "");
    }

    @Override
    public void onInvite(VisitApplyRecord record, int position) {
        // Returns the record under RESULT_OK and closes this screen; the registration form
        // receives it as REQUEST_CODE_VISITOR_REGISTRATION.
        Intent data = new Intent();
        data.putExtra("Data", record);
        setResult(RESULT_OK, data);
        finish();
    }
}
