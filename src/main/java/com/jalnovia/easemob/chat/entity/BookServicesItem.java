/*
 * Holds one priced service item (id, name, picture, price, unit and a description URL) for
 * parcelling and Java serialization. It also carries two UI flags, isExpand and isAnimation. The
 * parcel form carries only the six strings, in a fixed order that the Parcel constructor reads
 * back.
 */
package com.jalnovia.easemob.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.BookServicesItemCreator;

public class BookServicesItem  implements Parcelable,Serializable {
	 
	public String    serviceItemId;
	public String    serviceItemName;
	public String    serviceItemPicture;
	public String    serviceItemPrice;
	public String    serviceItemUnit;
	public String    serviceDesUrl;
	public boolean   isExpand;               // item展开标志位
	public boolean   isAnimation;            // item展开动画标志位
	
	public static final Creator<BookServicesItem> CREATOR = 
									new BookServicesItemCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the six strings are written. isExpand and isAnimation are left out, so a copy rebuilt
     * from a Parcel always has both flags false. Java serialization, by contrast, keeps them.
     */
    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
    	    	
    	paramParcel.writeString(serviceItemId);
    	paramParcel.writeString(serviceItemName);
    	paramParcel.writeString(serviceItemPicture);
    	paramParcel.writeString(serviceItemPrice);
    	paramParcel.writeString(serviceItemUnit);
    	paramParcel.writeString(serviceDesUrl);
    }
    
    public BookServicesItem() {}
    
    /**
     * Reads the six strings in write order. Swapping two lines here would silently put, for
     * example, the price into the unit field, because every value has the same type.
     */
    public BookServicesItem(Parcel parcel) {
    	
    	serviceItemId=parcel.readString();
    	serviceItemName=parcel.readString();
    	serviceItemPicture=parcel.readString();
    	serviceItemPrice=parcel.readString();
    	serviceItemUnit=parcel.readString();
    	serviceDesUrl=parcel.readString();
    }	
}
