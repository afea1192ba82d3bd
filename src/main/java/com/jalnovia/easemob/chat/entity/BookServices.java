/*
 * Describes one bookable service, with a name, an id and a list of BookServicesItem entries, that
 * can travel in an Android Parcel. It is nested inside AppointmentServiceConfigData's parcel. Its
 * two strings and typed list must be read in the order they were written.
 */
package com.jalnovia.easemob.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import unnamed.BookServicesCreator;

public class BookServices implements Parcelable{
	
	public String    serviceName;
	public String    serviceId;
	public List<BookServicesItem> bookServiceItems;
	
	public static final Creator<BookServices> CREATOR = new BookServicesCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
    	    	
    	paramParcel.writeString(serviceName);
    	paramParcel.writeString(serviceId);
        paramParcel.writeTypedList(bookServiceItems);
    }
    
    public BookServices() {}
    
    /**
     * Mirrors writeToParcel: first serviceName, then serviceId, then the item list rebuilt through
     * BookServicesItem.CREATOR.
     */
    public BookServices(Parcel parcel) {
    	
    	serviceName=parcel.readString();
    	serviceId=parcel.readString();
    	bookServiceItems = parcel.createTypedArrayList(BookServicesItem.CREATOR);
    }	
}
