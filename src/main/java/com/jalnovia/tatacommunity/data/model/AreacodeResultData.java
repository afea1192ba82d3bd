/*
 * Wraps a single AreacodeItemInfo in subData and parcels only its areaName and areaCode, in that
 * order. The private Parcel constructor reads them back into the same object.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AreacodeResultDataCreator;

public class AreacodeResultData implements Parcelable{
	
	/**
	 * Created eagerly so the Parcel constructor can assign into subData without a null check.
	 */
	public AreacodeItemInfo subData = new AreacodeItemInfo();
	
	public static final Creator<AreacodeResultData> CREATOR = new AreacodeResultDataCreator();

    public AreacodeResultData(Parcel parcel, AreacodeResultDataCreator creator) {
        this(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
    	    	
    	paramParcel.writeString(subData.areaName);
    	paramParcel.writeString(subData.areaCode);
    }
    
    public AreacodeResultData() {}
    
    /**
     * Reads areaName and then areaCode, matching writeToParcel.
     */
    private AreacodeResultData(Parcel parcel) {
    	
    	subData.areaName = parcel.readString();
    	subData.areaCode = parcel.readString();
    }
}
