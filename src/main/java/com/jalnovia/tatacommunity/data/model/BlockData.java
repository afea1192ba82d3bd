/*
 * Holds one block's style and strategy id as two strings that can be parcelled. writeToParcel and
 * the private Parcel constructor handle blockStyle first, then strategyId.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BlockDataCreator;

public final class BlockData implements Parcelable{
		
	public String  blockStyle;
	public String  strategyId;
	
	public static final Creator<BlockData> CREATOR = new BlockDataCreator();

    /**
     * Public route to the private Parcel constructor. The creator argument is unused.
     */
    public BlockData(Parcel parcel, BlockDataCreator creator) {
        this(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
    	
    	paramParcel.writeString(blockStyle);
    	paramParcel.writeString(strategyId);
    }
    
    public BlockData() {}
    
    /**
     * Reads the two strings in write order.
     */
    private BlockData(Parcel parcel) {
    	
    	blockStyle = parcel.readString();
    	strategyId = parcel.readString();
    }
}
