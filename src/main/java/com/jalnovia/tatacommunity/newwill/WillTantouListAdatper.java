/*
 * Rows are built with the view-holder pattern. A new row inflates will_tantou_list_item and stores
 * its child views in a ViewHolder tag, while a recycled row reuses that tag, so getView only
 * rebinds the four texts. setItems keeps the caller's list itself and refreshes the view, and
 * getCount, getItem and getView all read that list by position.
 */
package com.jalnovia.tatacommunity.newwill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SensorSearchItemData;

/**
 * List adapter showing one row per SensorSearchItemData: number, name, type and alarm.
 */
public class WillTantouListAdatper extends BaseAdapter {
	private Context context;
	private List<SensorSearchItemData> items = new ArrayList<SensorSearchItemData>();
	private LayoutInflater inflater;
	
	public WillTantouListAdatper(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * The list is stored by reference, not copied; changes the caller makes later show up after
	 * the next notifyDataSetChanged.
	 */
	public void setItems(List<SensorSearchItemData> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	public List<SensorSearchItemData> getItems(){
		return items;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	public SensorSearchItemData getSensorInfo(int position){
		return items.get(position);
	}
	
	@Override
	public Object getItem(int position) {
		return getSensorInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(null == convertView){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.will_tantou_list_item, parent, false);
			
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.will_tantou_linearlayout);
			holder.numberText = (TextView) convertView.findViewById(R.id.will_tantou_item_no);
			holder.nameText = (TextView) convertView.findViewById(R.id.will_tantou_item_name);
			holder.typeText = (TextView) convertView.findViewById(R.id.will_tantou_item_type);
			holder.warnText = (TextView) convertView.findViewById(R.id.will_tantou_item_warn);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		SensorSearchItemData info = items.get(position);
		// The number column shows riu_id and the type column shows riu_name, not sensor_type.
		holder.numberText.setText(String.valueOf(info.riu_id));
		holder.nameText.setText(info.sensor_name);
		holder.typeText.setText(info.riu_name);
		holder.warnText.setText(String.valueOf(info.alarm_type));
		
		return convertView;
	}
	
	class ViewHolder{
		private LinearLayout itemLayout;
		private TextView numberText; //编号
		private TextView nameText; //名称
		private TextView typeText; //类型
		private TextView warnText; //警示
	}

}
