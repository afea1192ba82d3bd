/*
 * Binds a list of GridItem entries to grid cells, each cell showing an icon resource and a title.
 * getView uses the view-holder pattern. A newly inflated cell stores its looked-up ImageView and
 * TextView in its tag. A recycled cell reads them back, so findViewById runs only once per cell.
 */
package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.tatacommunity.R;

import java.util.List;

import unnamed.GridItem;
import unnamed.GridViewHolder;

public class GridAdaper extends BaseAdapter<GridItem>{
	
	private Context context;

	public GridAdaper(Context context, List<GridItem> data) {
		super(context, data);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GridItem data = getDataList().get(position);
		
		// When convertView is null there is no cell to reuse, so one is inflated and its holder is
		// attached with setTag. Otherwise the holder stored earlier is fetched, which assumes
		// every cell reaching here came from this branch.
		GridViewHolder holder = null;
		if(convertView == null) {
			holder = new GridViewHolder(this);
			convertView = View.inflate(context, R.layout.common_functionpage_grid_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_iv);
			holder.title = (TextView) convertView.findViewById(R.id.item_tv);
			
			convertView.setTag(holder);
		}
		else 
			holder = (GridViewHolder) convertView.getTag();
		
		// Binding happens on both paths, so a recycled cell that showed position 0 is fully
		// overwritten when it is reused for position 5.
		holder.icon.setImageResource(data.getResId());
		holder.title.setText(data.getSecondLevelName());
		
		return convertView;
	}
}
