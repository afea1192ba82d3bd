/*
 * Holds a list of approval records, each an ApproveSubInfo with eight string fields. It can be
 * parcelled as a count followed by each record's strings. The reading constructor appends new
 * ApproveSubInfo objects to the list and fills them in the same order that writeToParcel emits.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApproveInfoCreator;
import unnamed.ApproveSubInfo;

/**
 * Only subList is parceled, not subData. The record count goes first, then each record as
 * eight strings.
 */
public class ApproveInfo implements Parcelable{
	
	public ApproveSubInfo subData = null;
	
	public List<ApproveSubInfo> subList = new ArrayList<ApproveSubInfo>();

    public static final Creator<ApproveInfo> CREATOR = new ApproveInfoCreator();

    public ApproveInfo(Parcel parcel, ApproveInfoCreator creator) {
        this(parcel);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller are what the next
     * writeToParcel sends.
     */
    public List<ApproveSubInfo> getSubList() {
        return subList;
    }

    /**
     * Replaces the list reference. A null list would make writeToParcel fail, because it calls
     * size() first.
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
    	
    	// The record count, then per record: id, userName, addr, indbTime, checkState, checkName,
    	// url1, url2.
    	paramParcel.writeInt(subList.size());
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
    
    /**
     * subList is already empty from its field initializer when this body runs, so the element
     * added on pass i sits at index i and get(i) refers to it. Two records read 1 int and 16
     * strings.
     */
    private ApproveInfo(Parcel parcel) {
    	
    	int recordCount = parcel.readInt();
    	for(int i=0;i < recordCount;i++)
    	{
    		subList.add(new ApproveSubInfo());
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
