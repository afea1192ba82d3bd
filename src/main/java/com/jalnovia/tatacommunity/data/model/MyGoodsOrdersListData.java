/*
 * Pairs one order summary with its goods pictures and parcels them together. writeToParcel writes
 * the seven summary strings itself, then the picture count, then three strings per picture. The
 * private constructor reads them back in that order into new objects. The no-argument constructor
 * starts with an empty summary and an empty picture list.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyGoodsOrdersListDataCreator;

public class MyGoodsOrdersListData implements Parcelable {

	/**
	 * The summary is written field by field here rather than through
	 * MyGoodsOrdersData.writeToParcel, but in the same field order as that method. writeToParcel
	 * dereferences both fields, so they must be non-null when parcelling.
	 */
	public MyGoodsOrdersData subData;
	public List<MyGoodsOrdersPicUrlData> subList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The seven subData strings come before the picture strings. The private constructor reads
		// them back in this order, so both sides change together.
		dest.writeString(subData.orderTime);
		dest.writeString(subData.orderId);
		dest.writeString(subData.goodsCount);
		dest.writeString(subData.goodsAmount);
		dest.writeString(subData.sendState);
		dest.writeString(subData.payState);
		dest.writeString(subData.payType);
		// Example: three pictures give the int 3 followed by nine strings, in the order picUrl,
		// picSmallUrl, originalBigPic for each picture.
		dest.writeInt(subList.size());
		for (int i = 0; i < subList.size(); i++) {
			dest.writeString(subList.get(i).picUrl);
			dest.writeString(subList.get(i).picSmallUrl);
			dest.writeString(subList.get(i).originalBigPic);
		}
	}

	public static final Creator<MyGoodsOrdersListData> CREATOR = new MyGoodsOrdersListDataCreator();

	/**
	 * Forwards to the private reading constructor; the creator argument is not used.
	 */
	public MyGoodsOrdersListData(Parcel in, MyGoodsOrdersListDataCreator creator) {
		this(in);
	}

	public MyGoodsOrdersListData() {
		super();
		subData = new MyGoodsOrdersData();
		subList = new ArrayList<MyGoodsOrdersPicUrlData>();
	}

	private MyGoodsOrdersListData(Parcel in) {
		subData = new MyGoodsOrdersData();
		subList = new ArrayList<>();
		subData.orderTime = in.readString();
		subData.orderId = in.readString();
		subData.goodsCount = in.readString();
		subData.goodsAmount = in.readString();
		subData.sendState = in.readString();
		subData.payState = in.readString();
		subData.payType = in.readString();
		// A picCount of 0 skips the loop and leaves the list empty.
		int picCount = in.readInt();
		for (int i = 0; i < picCount; i++) {
			// Each picture is appended and then filled through get(i), since i is the index just
			// added.
			subList.add(new MyGoodsOrdersPicUrlData());
			subList.get(i).picUrl = in.readString();
			subList.get(i).picSmallUrl = in.readString();
			subList.get(i).originalBigPic = in.readString();

		}
	}

	public MyGoodsOrdersData getSubData() {
		return subData;
	}

	/**
	 * The setters swap in new objects that writeToParcel will read the next time it runs.
	 */
	public void setSubData(MyGoodsOrdersData subData) {
		this.subData = subData;
	}

	public List<MyGoodsOrdersPicUrlData> getSubList() {
		return subList;
	}

	public void setSubList(List<MyGoodsOrdersPicUrlData> subList) {
		this.subList = subList;
	}

}
