/*
 * Shows a work order's details for an employee to accept. It has a table of contact, time, type,
 * phone and address rows, a row of order pictures and a feedback section, all filled in
 * initAllMembers from fixed strings and drawables rather than from a request. Pressing accept
 * opens EmployeeListActivity, where the person who takes the order is chosen. onResume and onPause
 * report the page to Umeng under the same name "接单", so the start and end events pair up.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.jalnovia.tatacommunity.ui.model.ViewItem;
import com.jalnovia.tatacommunity.ui.widget.UITableView;
import com.umeng.analytics.MobclickAgent;

/**
 * 接单：工单详情界面
 */
public class EmployeeAccpetOrderActivity extends RequestActivity
{
    private UITableView orderInfoTable;
    private UITableView feedbackTable;
    private LinearLayout picLayout;
    private Button acceptButton;

    @Override
    public int getContentViewId()
    {
        return R.layout.employee_accpet_order_layout;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("接单"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("接单");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initAllMembers(Bundle aSavedState)
    {
        super.initAllMembers(aSavedState);

        TextView mTitleText = (TextView)findViewById(R.id.title_text);
        mTitleText.setText("工单详情");

        orderInfoTable = (UITableView)findViewById(R.id.orderInfomation);
        picLayout = (LinearLayout)findViewById(R.id.orderPicLayout);
        acceptButton = (Button)findViewById(R.id.mAccpetOrder);
        feedbackTable = (UITableView)findViewById(R.id.feadbackMeg);

        // The three fill methods only need the views found above. Each table has commit called
        // once, after all of its items are added.
        fillOrderInfo();
        fillPictures();
        fillFeedback();

        acceptButton.setOnClickListener(this);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // The view id is not checked, so any click delivered here opens the employee list. No
        // extras are sent, so the list screen receives no "date".
        Intent mIntent = new Intent(this,EmployeeListActivity.class);
        startActivity(mIntent);
    }

    private void fillOrderInfo()
    {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each row is built by createInfoItem from a label and a value. Rows are added in this
        // order, contact first and address last.
        ViewItem item1 = createInfoItem(inflater,"联系人：","user01");
        orderInfoTable.addViewItem(item1);

        ViewItem item2 = createInfoItem(inflater,"发起时间：","2014-05-30");
        orderInfoTable.addViewItem(item2);

        ViewItem item3 = createInfoItem(inflater,"类型：","天然气管道 ");
        orderInfoTable.addViewItem(item3);

        ViewItem item4 = createInfoItem(inflater,"联系电话：","100-0000-0000");
        orderInfoTable.addViewItem(item4);

        ViewItem item5 = createInfoItem(inflater,"详细地址：","北京市朝阳区xxx街道xxx小区xxx号楼xxx单元 222室");
        orderInfoTable.addViewItem(item5);

        orderInfoTable.commit();
    }

    private ViewItem createInfoItem(LayoutInflater inflater, String des, String txt)
    {
        // Inflated with no parent, so the row stays a standalone view until it is wrapped in a
        // ViewItem and handed to the table.
        RelativeLayout infoLayout = (RelativeLayout) inflater.inflate(R.layout.accpet_order_item,null);

        TextView nickDes = (TextView) infoLayout.findViewById(R.id.orderInfoNickDes);
        nickDes.setText(des);
        TextView nickTxt = (TextView) infoLayout.findViewById(R.id.orderInfoNick);
        nickTxt.setText(txt);

        ViewItem item = new ViewItem(infoLayout);
        return item;
    }

    private void fillFeedback()
    {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout feedbackLayout = (RelativeLayout) inflater.inflate(R.layout.accpet_order_item_feadback,null);

        ViewItem item = new ViewItem(feedbackLayout);
        feedbackTable.addViewItem(item);

        feedbackTable.commit();
    }

    private void fillPictures()
    {
        // Every child of picLayout is cast to ImageView, so the layout must contain only
        // ImageViews. An empty layout leaves the loop with nothing to do.
        for(int i=0;i<picLayout.getChildCount();i++)
        {
            ImageView tempView = (ImageView)picLayout.getChildAt(i);
            tempView.setBackgroundResource(R.drawable.order_example_test_bg);
        }
    }
}
