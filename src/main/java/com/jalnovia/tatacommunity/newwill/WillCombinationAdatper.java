/*
 * Backs a list view with combination items, one row each, showing the control id, room name,
 * device name and function command. A caller hands in a list through setItems, which also triggers
 * a redraw. getView then reuses rows by keeping their looked-up views in a ViewHolder stored as
 * the row's tag.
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

import unnamed.CombinationSingleItem;

public class WillCombinationAdatper extends BaseAdapter {
	private List<CombinationSingleItem> items = new ArrayList<>();
	private Context context;
	private LayoutInflater inflater;

	public Object getItem(int position) {
		return getItemAt(position);
	}

	public WillCombinationAdatper(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list object itself, so later changes to it show only after another
	 * notifyDataSetChanged. The list must not be null, because getCount calls size on it.
	 */
	public void setItems(List<CombinationSingleItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public List<CombinationSingleItem> getItems() {
		return items;
	}

	public int getCount() {
		return this.items.size();
	}

	public CombinationSingleItem getItemAt(int position) {
		return this.items.get(position);
	}

	/**
	 * The position serves as the id, so an id names a row slot rather than a particular item
	 * across setItems calls.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to recycle. In that case a row is inflated and
		// its child views are cached in the tag, so recycled rows skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.will_tantou_list_item, parent, false);
			holder.itemLayout = ((LinearLayout) convertView.findViewById(R.id.will_tantou_linearlayout));
			holder.noText = ((TextView) convertView.findViewById(R.id.will_tantou_item_no));
			holder.nameText = ((TextView) convertView.findViewById(R.id.will_tantou_item_name));
			holder.typeText = ((TextView) convertView.findViewById(R.id.will_tantou_item_type));
			holder.warnText = ((TextView) convertView.findViewById(R.id.will_tantou_item_warn));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CombinationSingleItem item = this.items.get(position);
		holder.noText.setText(String.valueOf(item.control_id));
		holder.nameText.setText(item.room_name);
		holder.typeText.setText(item.device_name);
		holder.warnText.setText(String.valueOf(item.func_command));

		return convertView;
	}

	/**
	 * Holds one row's child views so they are looked up only once per inflated row.
	 */
	class ViewHolder {
		private LinearLayout itemLayout;
		private TextView noText;
		private TextView nameText;
		private TextView typeText;
		private TextView warnText;

		ViewHolder() {
		}
	}
}
