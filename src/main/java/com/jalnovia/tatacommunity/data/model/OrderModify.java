/*
 * Carries the editable fields of a repair order, all ten as strings, through a Parcel. Here
 * repairid and repairtype are strings, not ints as in OrderListresultData, so they use writeString
 * and readString. The writer and the private reader keep the same order, repairid through cellid.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.OrderModifyCreator;

public final class OrderModify implements Parcelable {

	public String repairid;
	public String repairperson;
	public String repairtype;
	public String satisfaction;
	public String repairSource;
	public String repairdate;
	public String repairaddress;
	public String repairreason;
	public String repairtel;
	public String cellid;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(repairid);
		dest.writeString(repairperson);
		dest.writeString(repairtype);
		dest.writeString(satisfaction);
		dest.writeString(repairSource);
		dest.writeString(repairdate);
		dest.writeString(repairaddress);
		dest.writeString(repairreason);
		dest.writeString(repairtel);
		dest.writeString(cellid);
	}

	public static final Creator<OrderModify> CREATOR = new OrderModifyCreator();

	/**
	 * Forwards to the private reading constructor; the creator argument is not used.
	 */
	public OrderModify(Parcel in, OrderModifyCreator creator) {
		this(in);
	}

	public OrderModify() {
		super();
	}

	/**
	 * Reads the ten strings in write order; a field written as null is read back as null.
	 */
	private OrderModify(Parcel in) {
		repairid = in.readString();
		repairperson = in.readString();
		repairtype = in.readString();
		satisfaction = in.readString();
		repairSource = in.readString();
		repairdate = in.readString();
		repairaddress = in.readString();
		repairreason = in.readString();
		repairtel = in.readString();
		cellid = in.readString();
	}

}
