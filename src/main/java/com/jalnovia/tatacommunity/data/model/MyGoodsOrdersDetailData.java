/*
 * Bundles one order's partner and shipping details with its goods lines and flattens both into a
 * single Parcel. writeToParcel writes the six detail strings, then the line count, then eight
 * strings per line. The private constructor builds new holder objects and fills them in that same
 * order. The no-argument constructor starts with an empty detail object and an empty list, so
 * callers can fill fields before the object is written.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.MyGoodsOrdersDetailDataCreator;

public class MyGoodsOrdersDetailData implements Parcelable {

	/**
	 * writeToParcel reads this object's fields and this list directly, so both must be non-null
	 * whenever the object is parcelled.
	 */
	public MyGoodsOrderDetailData subData;
	public List<MyGoodsOrderListDetailData> subList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is subData's six fields, then the goods line count, then eight strings per
		// goods line in list order.
		// The private constructor reads subData in this same order.
		dest.writeString(subData.partnerId);
		dest.writeString(subData.partnerName);
		dest.writeString(subData.partnerAmount);
		dest.writeString(subData.partnerFreight);
		dest.writeString(subData.sendCode);
		dest.writeString(subData.sendCompany);
		// The count tells the reader how many eight-string groups follow; for example, two goods
		// lines give the int 2 followed by 16 strings.
		dest.writeInt(subList.size());
		for (int i = 0; i < subList.size(); i++) {
			dest.writeString(subList.get(i).publishId);
			dest.writeString(subList.get(i).goodsId);
			dest.writeString(subList.get(i).price);
			dest.writeString(subList.get(i).count);
			dest.writeString(subList.get(i).title);
			dest.writeString(subList.get(i).goodsPic);
			dest.writeString(subList.get(i).goodsSmallPic);
			dest.writeString(subList.get(i).originalBigPic);
		}
	}

	public static final Creator<MyGoodsOrdersDetailData> CREATOR = new MyGoodsOrdersDetailDataCreator();

	/**
	 * Forwards to the private reading constructor; the creator argument is not used.
	 */
	public MyGoodsOrdersDetailData(Parcel in, MyGoodsOrdersDetailDataCreator creator) {
		this(in);
	}

	public MyGoodsOrdersDetailData() {
		super();
		subData = new MyGoodsOrderDetailData();
		subList = new ArrayList<>();
	}

	private MyGoodsOrdersDetailData(Parcel in) {
		// New holders are created first and then filled field by field from the parcel, in
		// writeToParcel's order.
		subData = new MyGoodsOrderDetailData();
		subList = new ArrayList<>();
		subData.partnerId = in.readString();
		subData.partnerName = in.readString();
		subData.partnerAmount = in.readString();
		subData.partnerFreight = in.readString();
		subData.sendCode = in.readString();
		subData.sendCompany = in.readString();
		// 可能会引起问题
		int size = in.readInt();
		// A count of 0 skips the loop and leaves subList empty.
		for (int i = 0; i < size; i++) {
			// The element is appended first and then filled through get(i), which works because
			// index i is always the element just added.
			subList.add(new MyGoodsOrderListDetailData());
			subList.get(i).publishId = in.readString();
			subList.get(i).goodsId = in.readString();
			subList.get(i).price = in.readString();
			subList.get(i).count = in.readString();
			subList.get(i).title = in.readString();
			subList.get(i).goodsPic = in.readString();
			subList.get(i).goodsSmallPic = in.readString();
			subList.get(i).originalBigPic = in.readString();
		}
	}

	public MyGoodsOrderDetailData getSubData() {
		return subData;
	}

	/**
	 * The setters replace the whole object or list, and writeToParcel uses whatever is set at the
	 * time it runs.
	 */
	public void setSubData(MyGoodsOrderDetailData subData) {
		this.subData = subData;
	}

	public List<MyGoodsOrderListDetailData> getSubList() {
		return subList;
	}

	public void setSubList(List<MyGoodsOrderListDetailData> subList) {
		this.subList = subList;
	}

}
