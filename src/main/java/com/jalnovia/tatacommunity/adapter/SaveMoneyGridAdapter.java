/*
 * Feeds a list of SaveMoneyShopInfo records to an Android list or grid view, one SaveMoneyItemView
 * per record. setShopInfos swaps in a new list and tells the view to redraw. getCount, getItem and
 * getView then read from that list by position, and the item id is just the position.
 */
package com.jalnovia.tatacommunity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnovia.tatacommunity.data.model.SaveMoneyItemView;
import com.jalnovia.tatacommunity.data.model.SaveMoneyShopInfo;
import com.jalnovia.tatacommunity.pulltorefresh.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 省钱逛商店的适配器
 */
public class SaveMoneyGridAdapter extends android.widget.BaseAdapter {
	
	private static final String	TAG = SaveMoneyGridAdapter.class.getSimpleName();
	
	private List<SaveMoneyShopInfo> shopInfos = new ArrayList<SaveMoneyShopInfo>() ;
	private LayoutInflater inflater;
	private int selectedPosition;
	private Context context;
	private PullToRefreshView pullToRefreshView;
	
	public SaveMoneyGridAdapter(Context context, PullToRefreshView pullToRefreshView) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.pullToRefreshView = pullToRefreshView;
	}
	
	/**
	 * Replaces the list reference rather than copying it, so later changes to the caller's list
	 * show up on the next redraw. The list must not be null, because getCount calls size() on it.
	 */
	public void setShopInfos(List<SaveMoneyShopInfo> shopInfos) {
		this.selectedPosition = 0;
		this.shopInfos = shopInfos;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return shopInfos.size();
	}

	@Override
	public Object getItem(int position) {
		
		return shopInfos.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		
		return arg0;
	}

	/**
	 * Ignores convertView and builds a fresh SaveMoneyItemView on every call. Scrolling through 20
	 * shops therefore creates at least 20 views, with no recycling.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		SaveMoneyShopInfo shopInfo = shopInfos.get(position);
	
		SaveMoneyItemView		itemView = new SaveMoneyItemView(context,shopInfo);
		
		return itemView;	
	}

}
