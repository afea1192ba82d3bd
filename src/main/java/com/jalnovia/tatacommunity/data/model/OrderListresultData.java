/*
 * Holds one row of a repair order list, two ints and eight strings, and moves it through a Parcel.
 * writeToParcel and the private constructor walk the fields in the same order, with a matching int
 * or string call at each position.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.OrderListresultDataCreator;

public final class OrderListresultData implements Parcelable {

	public int repairid;
	public String repairperson;
	public int repairtype;
	public String satisfaction;
	public String repairdate;
	public String repairaddress;
	public String repairstate;
	public String repairtypename;
	public String assistflag;
	public String assisname;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(repairid);
		dest.writeString(repairperson);
		dest.writeInt(repairtype);
		dest.writeString(satisfaction);
		dest.writeString(repairdate);
		dest.writeString(repairaddress);
		dest.writeString(repairstate);
		dest.writeString(repairtypename);
		dest.writeString(assistflag);
		dest.writeString(assisname);
	}

	public static final Creator<OrderListresultData> CREATOR = new OrderListresultDataCreator();

	/**
	 * Forwards to the private reading constructor; the creator argument is not used.
	 */
	public OrderListresultData(Parcel in, OrderListresultDataCreator creator) {
		this(in);
	}

	public OrderListresultData() {
		super();
	}

	/**
	 * A mismatch between readInt and writeString at any position would misalign every later field,
	 * so both methods must be edited together.
	 */
	private OrderListresultData(Parcel in) {
		repairid = in.readInt();
		repairperson = in.readString();
		repairtype = in.readInt();
		satisfaction = in.readString();
		repairdate = in.readString();
		repairaddress = in.readString();
		repairstate = in.readString();
		repairtypename = in.readString();
		assistflag = in.readString();
		assisname = in.readString();
	}
}
