package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApproveInfoCreator;
import unnamed.ApproveSubInfo;

/**
 * Only subList is parceled, not subData. Each record goes out as eight strings with no count in
 * front.
 */
public class ApproveInfo implements Parcelable{
	
	public ApproveSubInfo subData = null;
	
	public List<ApproveSubInfo> subList = new ArrayList<ApproveSubInfo>();

    public static final Creator<ApproveInfo> CREATOR = new ApproveInfoCreator();

    public ApproveInfo(Parcel parcel, ApproveInfoCreator creator) {
        this(parcel);
    }

    public List<ApproveSubInfo> getSubList() {
        return subList;
    }

    /**
     * Keeps the given list by reference. A null list makes writeToParcel throw, since it calls
     * size.
     */
    public void setSubList(List<ApproveSubInfo> paramList) {
        this.subList = paramList;
    }
	
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
    	
    	// Per record: id, userName, addr, indbTime, checkState, checkName, url1, url2.
    	for(int i=0;i < subList.size();i++)
    	{
    		paramParcel.writeString(subList.get(i).id);
    		paramParcel.writeString(subList.get(i).userName);
    		paramParcel.writeString(subList.get(i).addr);
    		paramParcel.writeString(subList.get(i).indbTime);
    		paramParcel.writeString(subList.get(i).checkState);
    		paramParcel.writeString(subList.get(i).checkName);
    		paramParcel.writeString(subList.get(i).url1);
    		paramParcel.writeString(subList.get(i).url2);
    	}    	
    }
    
    public ApproveInfo() {}
    
    private ApproveInfo(Parcel parcel) {
    	
    	for(int i=0;i < subList.size();i++)
    	{
    		subList.get(i).id = parcel.readString();
    		subList.get(i).userName = parcel.readString();
    		subList.get(i).addr = parcel.readString();
    		subList.get(i).indbTime = parcel.readString();
    		subList.get(i).checkState = parcel.readString();
    		subList.get(i).checkName = parcel.readString();
    		subList.get(i).url1 = parcel.readString();
    		subList.get(i).url2 = parcel.readString();
    	}
    }
}
