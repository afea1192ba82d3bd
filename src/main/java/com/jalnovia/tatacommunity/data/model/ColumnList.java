/*
 * Groups one block's style and strategy id with a list of entries, each holding a parameter record
 * and a list of code/value pairs, and flattens the whole tree into a Parcel. Nested lists are
 * written as a count followed by their items. The private Parcel constructor rebuilds them by
 * reading each count and looping that many times, so the two methods must change together. Both
 * fields start as empty objects, so a new instance can be parceled without first setting blockData
 * or blockList.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 模块栏目信息List
 */
public class ColumnList implements Parcelable
{
	/**
	 * 模块分类 
	 */
	public BlockData blockData=new BlockData();
	

	/**
	 * 模块对应的应用展示列表 .
	 */

	public List<BlockList> blockList=new ArrayList<BlockList>();
	
	

	/**
	 * Fills the BlockData created by the field initializer rather than replacing it. For example,
	 * an outer count of 2 adds two BlockList entries. Each entry gets a new ParamData with three
	 * strings, then its own count, say 1, decides how many code/value pairs are appended to that
	 * entry's paramList.
	 */
	private ColumnList(Parcel in)
	{
		blockData.blockStyle = in.readString();
		blockData.strategyId = in.readString();
		int blockCount = in.readInt();
		for (int i = 0; i < blockCount; i++)
		{
			blockList.add(new BlockList());
			blockList.get(i).paramData = new ParamData();
			blockList.get(i).paramData.scImg =in.readString();
			blockList.get(i).paramData.scType =in.readString();
			blockList.get(i).paramData.srSort =in.readString();
			int paramCount = in.readInt();
			for (int y = 0; y < paramCount; y++)
			{
				blockList.get(i).paramList.add(new ParamList());
				blockList.get(i).paramList.get(y).paramCode = in.readString();
				blockList.get(i).paramList.get(y).paramValue = in.readString();
			}
		}
	}

	public ColumnList()
	{
		super();
	}


	public BlockData getblockData()
	{
		return blockData;
	}


	/**
	 * Replaces the whole BlockData. writeToParcel later takes blockStyle and strategyId from
	 * whatever object was set here.
	 */
	public void setSubData(BlockData blockData)
	{
		this.blockData = blockData;
	}


	public List<BlockList> getblockList()
	{
		return blockList;
	}


	/**
	 * Stores the caller's list by reference, so later changes to that list show up in the next
	 * writeToParcel.
	 */
	public void setblockList(List<BlockList> blockList)
	{
		this.blockList = blockList;
	}

	public static final Creator<ColumnList> CREATOR = new Creator<ColumnList>() {

		@Override
		public ColumnList createFromParcel(Parcel source)
		{
			return new ColumnList(source);
		}

		@Override
		public ColumnList[] newArray(int size)
		{
			return new ColumnList[size];
		}

	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Layout: blockStyle, strategyId and the block count, then for each block three paramData
	 * strings and the param count, followed by a code/value pair per param entry.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(blockData.blockStyle);
		dest.writeString(blockData.strategyId);
		dest.writeInt(blockList.size());
		// Each entry's paramData and paramList are read without a null check, so every entry must
		// have both set before parceling.
		for (int i = 0; i < blockList.size(); i++)
		{
			
			dest.writeString(blockList.get(i).paramData.scImg);
			dest.writeString(blockList.get(i).paramData.scType);
			dest.writeString(blockList.get(i).paramData.srSort);
			dest.writeInt(blockList.get(i).paramList.size());
			for (int y = 0; y < blockList.get(i).paramList.size(); y++)
			{
				dest.writeString(blockList.get(i).paramList.get(y).paramCode);
				dest.writeString(blockList.get(i).paramList.get(y).paramValue);
			}
		}
	}

}
