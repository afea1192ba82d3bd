/*
 * Holds one bill line, its item name, fee flag and amount, as three strings and moves it through a
 * Parcel. Both writeToParcel and the private constructor use the order itemname, paytag, fee.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.QueryBillResultDataCreator;

public final class QueryBillResultData implements Parcelable {

	// 费用项目名称
	public String itemname;
	// 费用标志
	 public String paytag;
	// 金额
	public String fee;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(itemname);
		dest.writeString(paytag);
		dest.writeString(fee);
	}

	public static final Creator<QueryBillResultData> CREATOR = new QueryBillResultDataCreator();

	/**
	 * Forwards to the private reading constructor; the creator argument is not used.
	 */
	public QueryBillResultData(Parcel in, QueryBillResultDataCreator creator) {
		this(in);
	}

	public QueryBillResultData() {
		super();
	}

	private QueryBillResultData(Parcel in) {
		itemname = in.readString();
		paytag = in.readString();
		fee = in.readString();
	}
}
