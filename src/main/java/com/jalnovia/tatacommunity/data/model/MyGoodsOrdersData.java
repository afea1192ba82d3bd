/*
 * Holds the summary of one goods order as seven strings and moves it through an Android Parcel.
 * writeToParcel and the private Parcel constructor handle the fields in the same order, orderTime
 * through payType. A reordering on one side must be matched on the other.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.MyGoodsOrdersDataCreator;

public final class MyGoodsOrdersData implements Parcelable {

	// 下单时间
	public String orderTime;
	// 订单ID
	public String orderId;
	// 商品件数
	public String goodsCount;
	// 商品金额(元)
	public String goodsAmount;
	// 发货状态(0代表未发货,1代表已发货)
	public String sendState;
	// 付款状态(0代表未付款,1代表已付款)
	public String payState;
	// 支付方式，如果是0，则是线下
	public String payType;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(orderTime);
		dest.writeString(orderId);
		dest.writeString(goodsCount);
		dest.writeString(goodsAmount);
		dest.writeString(sendState);
		dest.writeString(payState);
		dest.writeString(payType);
	}

	public static final Creator<MyGoodsOrdersData> CREATOR = new MyGoodsOrdersDataCreator();

	/**
	 * Public overload that forwards to the private reading constructor. The creator argument is
	 * ignored and only gives this overload a signature distinct from the private one.
	 */
	public MyGoodsOrdersData(Parcel in, MyGoodsOrdersDataCreator creator) {
		this(in);
	}

	public MyGoodsOrdersData() {
		super();
	}

	/**
	 * Each readString takes the next string in the parcel, so these reads must follow the exact
	 * sequence of writeToParcel.
	 */
	private MyGoodsOrdersData(Parcel in) {
		orderTime = in.readString();
		orderId = in.readString();
		goodsCount = in.readString();
		goodsAmount = in.readString();
		sendState = in.readString();
		payState = in.readString();
		payType = in.readString();
	}

}
