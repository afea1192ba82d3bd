/*
 * Shows a work-order list in a ListView through the inner WorkOrderAdapter, which recycles rows
 * using WorkOrderViewHolder. The list holds eight OrderModify items built in place and marked as
 * sample data, rather than loaded by a request. The accept and unaccept radio buttons have their
 * default indicators replaced by a transparent drawable, and analytics page start and end wrap
 * onResume and onPause.
 */
package com.jalnovia.tatacommunity.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;
import com.jalnovia.tatacommunity.base.RequestActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import com.jalnovia.tatacommunity.data.model.OrderModify;

/**
 * 功能描述: 我的工单页面
 */
public class WorkOrdersActivity extends RequestActivity {
    @Override
    public void initAllMembers(Bundle savedInstanceState) {
        super.initAllMembers(savedInstanceState);
        RadioGroup radioGroup=(RadioGroup) findViewById(R.id.rd_main);
        RadioButton rb_accept = (RadioButton) findViewById(R.id.mAccpet);
        RadioButton rb_unaccept = (RadioButton) findViewById(R.id.mUnAccpet);
        // A transparent drawable replaces the radio circle, so only each button's own background
        // and text show.
        rb_accept.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        rb_unaccept.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                group.getCheckedRadioButtonId();
            }
        });
        ((TextView) findViewById(R.id.title_text)).setText(getString(R.string.work_order_title));
        ListView listView = (ListView) findViewById(R.id.mWorkOrdersList);
        ArrayList<OrderModify> repairOrders = new ArrayList<OrderModify>();
        // 示例数据
        for (int i =0;i<8;i++){
            OrderModify repairOrder = new OrderModify();
            repairOrder.repairdate = "2014-04-31";
            repairOrder.repairid = i+"";
            repairOrder.repairperson = "test_user";
            repairOrder.repairtype = (i/2)==0?"天然气维修工单":"固话宽带维修工单";
            // The satisfaction value is the index as text, and getView shows it in stateText.
            repairOrder.satisfaction =  i+"";
            repairOrders.add(repairOrder);
        }
        listView.setAdapter(new WorkOrderAdapter(this,repairOrders));

    }

    @Override
    public int getContentViewId() {
        return R.layout.work_order_layout;
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("工单列表"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("工单列表"); //统计页面
        MobclickAgent.onPause(this);
    }

    /**
     * Keeps a reference to the list it was given; getCount and getView read it directly.
     */
    class WorkOrderAdapter extends BaseAdapter{
        private Context context;
        private List<OrderModify> items;
        private LayoutInflater inflater;

        public WorkOrderAdapter(Context context,List<OrderModify> items){
            this.context = context;
            this.items = items;
            inflater= LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no view is recycled, and its holder is stored as the
            // view's tag; a recycled row gets the holder back from the tag, so the lookups run
            // once per inflated row.
            if(convertView==null){
                convertView =inflater.inflate(R.layout.work_orders_item,null);
                holder = new WorkOrderViewHolder();
                holder.stateText = (TextView) convertView.findViewById(R.id.accpetState);
                holder.iconView = (ImageView) convertView.findViewById(R.id.orderIcon);
                holder.addressText = (TextView) convertView.findViewById(R.id.oriderAddressAndDate);
                holder.nameText = (TextView) convertView.findViewById(R.id.oriderName);
                holder.ratingBar = (RatingBar)convertView.findViewById(R.id.ratingBar);
                convertView.setTag(holder);
            }else{
                holder = (WorkOrderViewHolder) convertView.getTag();
            }
            OrderModify o = items.get(position);
            holder.stateText.setText(o.satisfaction);
            // Every row shows the same icon, whatever its repair type.
            holder.iconView.setBackgroundResource(R.drawable.home_project_meiqi);

            // The address line is the describeContents() value followed by repairdate in
            // parentheses.
            holder.addressText.setText(o.describeContents()+"("+o.repairdate+")");
            holder.nameText.setText(o.repairtype);

            return convertView;
        }
        /**
         * Shared by all getView calls and overwritten on each one, so it is only meaningful within
         * a single call.
         */
        private WorkOrderViewHolder holder;

    }

    /**
     * Caches the views of one row so they are found once per inflated layout.
     */
    static class WorkOrderViewHolder {
        public TextView stateText;
        public ImageView iconView;
        public TextView addressText;
        public TextView nameText;
        public RatingBar ratingBar;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
