/*
 * Holds one step of an order's progress as four strings and moves it through a Parcel. Its only
 * constructor takes a Parcel, so instances are built by reading the four fields in the order
 * writeToParcel writes them.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.OrderDetailStepDataCreator;

public class OrderDetailStepData implements Parcelable {

	// 成功标志(0/1)
	public String successFlag;
	// 更新时间
	public String updataTime;
	// 第一个启动参数
	public String firstParam;
	// 第二个启动参数
	public String secondParam;

	public OrderDetailStepData(Parcel in) {
		successFlag = in.readString();
		updataTime = in.readString();
		firstParam = in.readString();
		secondParam = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(successFlag);
		dest.writeString(updataTime);
		dest.writeString(firstParam);
		dest.writeString(secondParam);
	}

	public static final Creator<OrderDetailStepData> CREATOR = new OrderDetailStepDataCreator();

}
