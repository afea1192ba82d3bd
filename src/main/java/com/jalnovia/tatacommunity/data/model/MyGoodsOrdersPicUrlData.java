/*
 * Carries the large, small and original large picture addresses of one goods item across a Parcel,
 * written and read in that order. MyGoodsOrdersListData writes these three fields inline in the
 * same order rather than calling this class.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MyGoodsOrdersPicUrlDataCreator;

public final class MyGoodsOrdersPicUrlData implements Parcelable {

	// 商品大图
	public String picUrl;

	// 商品小图
	public String picSmallUrl;

	// 原始大图
	public String originalBigPic;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(picUrl);
		dest.writeString(picSmallUrl);
		dest.writeString(originalBigPic);
	}

	public static final Creator<MyGoodsOrdersPicUrlData> CREATOR = new MyGoodsOrdersPicUrlDataCreator();

	/**
	 * Forwards to the private reading constructor; the creator argument is not used.
	 */
	public MyGoodsOrdersPicUrlData(Parcel in, MyGoodsOrdersPicUrlDataCreator creator) {
		this(in);
	}

	public MyGoodsOrdersPicUrlData() {
		super();
	}

	private MyGoodsOrdersPicUrlData(Parcel in) {
		picUrl = in.readString();
		picSmallUrl = in.readString();
		originalBigPic = in.readString();
	}

}
