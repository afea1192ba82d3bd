/*
 * Holds one consulting record (user, cell, content, flag and two time strings) that can be sent as
 * a Parcel or serialized. Five fields start as empty strings, but indbTime_new starts as null. A
 * copy read from a Parcel takes whatever was written, including null.
 */
package com.jalnovia.easemob.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.ConsultingInfoCreator;

public final class ConsultingInfo implements Parcelable,Serializable{
	
	public String  userId = "";
	public String  cellId = "";
	public String  content = "";
	public String  flag = "";
	public String  indbTime = "";
	public String  indbTime_new;
	
public static final Creator<ConsultingInfo> CREATOR = new ConsultingInfoCreator();

	/**
	 * Gives code outside the class a public route to the private Parcel constructor. The creator
	 * argument is ignored.
	 */
	public ConsultingInfo(Parcel parcel, ConsultingInfoCreator creator) {
		this(parcel);
	}

	public ConsultingInfo(){}
	
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
    	    	
        paramParcel.writeString(userId);
        paramParcel.writeString(cellId);
        paramParcel.writeString(content);
        paramParcel.writeString(flag);
        paramParcel.writeString(indbTime);
        paramParcel.writeString(indbTime_new);
    }
    
    /**
     * Reads the six strings in the same order writeToParcel writes them. These reads overwrite the
     * empty-string defaults, so a field that was null when written is null here too.
     */
    private ConsultingInfo(Parcel parcel) {
    	
        userId = parcel.readString();
        cellId = parcel.readString();
        content = parcel.readString();
        flag = parcel.readString();
        indbTime = parcel.readString();
        indbTime_new = parcel.readString();
    }	
}
