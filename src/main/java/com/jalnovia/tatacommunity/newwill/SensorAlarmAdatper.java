/*
 * Backs a list of sensor alarm rows: setItems swaps in a new list and refreshes, and getView shows
 * each entry's row number, sensor name, riu_name and alarm type. Row views are recycled with a
 * ViewHolder kept in the view tag, so the findViewById lookups run only once per inflated row.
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

import unnamed.SensorAlarmItemData;

public class SensorAlarmAdatper extends BaseAdapter{

	private List<SensorAlarmItemData> items = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;
	@Override
	public Object getItem(int i) {
		return getEntry(i);
	}

	public SensorAlarmAdatper(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The given list is kept by reference rather than copied, so later changes to it show up on
	 * the next refresh.
	 */
	public void setItems(List<SensorAlarmItemData> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Throws IndexOutOfBoundsException for positions outside 0 to getCount()-1.
	 */
	public SensorAlarmItemData getEntry(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder = null;
		View view = arg1;
		if(view == null){
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.will_tantou_list_item, arg2,false);
			holder.linearLayout = (LinearLayout) view.findViewById(R.id.will_tantou_linearlayout);
			holder.noView = (TextView) view.findViewById(R.id.will_tantou_item_no);
			holder.nameView = (TextView) view.findViewById(R.id.will_tantou_item_name);
			holder.typeView = (TextView) view.findViewById(R.id.will_tantou_item_type);
			holder.warnView = (TextView) view.findViewById(R.id.will_tantou_item_warn);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		SensorAlarmItemData item = items.get(arg0);
		// The number shown is the zero-based position, so the first row reads "0".
		holder.noView.setText(String.valueOf(arg0));
		holder.nameView.setText(item.sensor_name);
		holder.typeView.setText(item.riu_name);
		holder.warnView.setText(item.alarm_type);
		return view;
	}

	class ViewHolder{
		private LinearLayout linearLayout;
		private TextView noView,nameView,typeView,warnView;
	}
}
