/*
 * Holds one ParamData, with image, type, sort and element-id strings, plus a list of code/value
 * ParamList entries. The object can be parcelled or serialized. writeToParcel flattens paramData
 * and then the list. The private Parcel constructor rebuilds both in that order, creating a fresh
 * ParamData and appending a new ParamList entry for each recorded pair.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BlockListCreator;

public final class BlockList implements Parcelable,Serializable{
	
	/**
	 * Starts as null on the no-argument path. writeToParcel reads its fields directly, so
	 * paramData must be set before parcelling.
	 */
	public ParamData paramData;
	
	public List<ParamList> paramList = new ArrayList<ParamList>();

public static final Creator<BlockList> CREATOR = new BlockListCreator();

	public BlockList(Parcel parcel, BlockListCreator creator) {
		this(parcel);
	}

	/**
	 * Leaves paramData null and paramList empty.
	 */
	public BlockList() {}

	public ParamData getParamData() {
		return paramData;
	}

	public void setParamData(ParamData paramData) {
		this.paramData = paramData;
	}

	public List<ParamList> getParamList() {
		return paramList;
	}

	public void setParamList(List<ParamList> paramList) {
		this.paramList = paramList;
	}

	@Override
	public int describeContents() {
	    return 0;
	}

	/**
	 * Layout is four paramData strings, then the entry count and a code/value pair per list
	 * entry. Three entries add six strings.
	 */
	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt) {
	    	    	
	    paramParcel.writeString(paramData.scImg);
	    paramParcel.writeString(paramData.scType);
	    paramParcel.writeString(paramData.srSort);
	    paramParcel.writeString(paramData.elementId);
	    paramParcel.writeInt(paramList.size());
	    
	    for(int i=0;i < paramList.size();i++)
	    {
	    	paramParcel.writeString(paramList.get(i).paramCode);
	    	paramParcel.writeString(paramList.get(i).paramValue);
	    }
	}
	
	/**
	 * Always allocates a new ParamData before reading, so this path never leaves paramData null.
	 */
	private BlockList(Parcel parcel) {

	    paramData = new ParamData();
	    paramData.scImg  =parcel.readString();
	    paramData.scType =parcel.readString();
	    paramData.srSort =parcel.readString();
	    paramData.elementId =parcel.readString();
	    int paramCount = parcel.readInt();
	    
	    // paramList is empty when this loop starts, so each entry added on pass i is the one
	    // get(i) fills. A count of 0 leaves the list empty.
	    for(int i=0;i < paramCount;i++)
	    {
	    	paramList.add(new ParamList());
	    	paramList.get(i).paramCode =parcel.readString();
	    	paramList.get(i).paramValue =parcel.readString();
	    }
	}	
}
