/*
 * Holds one appointment service template (name, id and two picture strings) together with its list
 * of BookServices, and flattens it into an Android Parcel. A Parcel stores values by position, not
 * by name. So writeToParcel and the Parcel constructor must handle the four strings and then the
 * typed list in exactly the same order.
 */
package com.jalnovia.easemob.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.AppointmentServiceConfigDataCreator;

public class AppointmentServiceConfigData implements Parcelable{
	
	public String    templetName;
	public String    templetId;
	public String    templetPicture;
	public String    noColorPicture;
	public List<BookServices> bookServices;
	
	public static final Creator<AppointmentServiceConfigData> CREATOR = new AppointmentServiceConfigDataCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
    	    	
    	paramParcel.writeString(templetName);
    	paramParcel.writeString(templetId);
    	paramParcel.writeString(templetPicture);
    	paramParcel.writeString(noColorPicture);
        paramParcel.writeTypedList(bookServices);
    }
    
    public AppointmentServiceConfigData() {}
    
    /**
     * Reads fields back in the order writeToParcel wrote them. The nested list is rebuilt element
     * by element through BookServices.CREATOR. A list that was null when written comes back null,
     * not empty.
     */
    public AppointmentServiceConfigData(Parcel parcel) {
    	
    	templetName=parcel.readString();
    	templetId=parcel.readString();
    	templetPicture=parcel.readString();
    	noColorPicture=parcel.readString();
    	bookServices = parcel.createTypedArrayList(BookServices.CREATOR);
    }	
}
