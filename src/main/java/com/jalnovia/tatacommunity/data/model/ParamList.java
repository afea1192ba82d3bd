/*
 * Holds one parameter as a code and value pair and supports both Parcel and Java serialization.
 * writeToParcel writes paramCode then paramValue, and the private constructor reads them in that
 * order.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.ParamListCreator;

public final class ParamList implements Parcelable, Serializable {

	// 参数code，要与支付宝要一致
	public String paramCode;
	// 参数值
	public String paramValue;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(paramCode);
		dest.writeString(paramValue);
	}

	public static final Creator<ParamList> CREATOR = new ParamListCreator();

	public ParamList(Parcel in, ParamListCreator creator) {
		this(in);
	}

	public ParamList() {
		super();
	}

	private ParamList(Parcel in) {
		paramCode = in.readString();
		paramValue = in.readString();
	}

}
