/*
 * Holds one accepted repair order (id, person, type, satisfaction and date) as five strings that
 * can be sent in an Android Parcel. writeToParcel and the private Parcel constructor use the same
 * field order.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AcceptOrderCreator;

public final class AcceptOrder implements Parcelable{
	
	public String   repairid;
	public String   repairperson;
	public String   repairtype;
	public String   satisfaction;
	public String   repairdate;
	
public static final Creator<AcceptOrder> CREATOR = new AcceptOrderCreator();

	/**
	 * Public route to the private Parcel constructor. The creator argument is not used.
	 */
	public AcceptOrder(Parcel parcel, AcceptOrderCreator creator) {
		this(parcel);
	}

	public AcceptOrder() {}

	@Override
	public int describeContents() {
	    return 0;
	}

@Override
public void writeToParcel(Parcel paramParcel, int paramInt) {
    	    	
    paramParcel.writeString(repairid);
    paramParcel.writeString(repairperson);
    paramParcel.writeString(repairtype);
    paramParcel.writeString(satisfaction);
    paramParcel.writeString(repairdate);
}

	/**
	 * Reads the five strings in write order. The first value read is always treated as repairid.
	 */
	private AcceptOrder(Parcel parcel) {
	
    	repairid = parcel.readString();
    	repairperson = parcel.readString();
    	repairtype = parcel.readString();
    	satisfaction = parcel.readString();
    	repairdate = parcel.readString();
	}	
}
