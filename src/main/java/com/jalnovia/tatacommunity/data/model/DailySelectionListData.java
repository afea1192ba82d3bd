/*
 * Bundles one batch id with the list of sub-articles in that batch and flattens both into a Parcel
 * for passing between components. The batch id goes first, then the count, then each entry's
 * fields. The private Parcel constructor rebuilds the entries by reading the count and looping.
 * Entries are created with the no-argument constructor and filled field by field rather than
 * through DailySelectionSubList's own parceling, so this per-entry layout differs from the
 * ten-field one that class writes.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DailySelectionListData implements Parcelable
{

	/**
	 * 批次id.
	 */
	public DailySelectionSubData subData;

	/**
	 * 子内容list.
	 */

	public List<DailySelectionSubList> subList;

	/**
	 * Creates a fresh DailySelectionSubData to hold batchId and presizes the list to the count
	 * read. For example, a count of 3 gives three entries of eight strings each; their collectFlag
	 * and complaintFlag stay null after the round trip.
	 */
	private DailySelectionListData(Parcel in)
	{
		subData = new DailySelectionSubData();
		subData.batchId = in.readString();
		int size = in.readInt();
		subList = new ArrayList<DailySelectionSubList>(size);
		for (int i = 0; i < size; i++)
		{
			subList.add(new DailySelectionSubList());
			subList.get(i).contentTitle = in.readString();
			subList.get(i).contentId = in.readString();
			subList.get(i).contentUrl = in.readString();
			subList.get(i).contentPic = in.readString();
			subList.get(i).contentSmallPic = in.readString();
			subList.get(i).createTime = in.readString();
			subList.get(i).readCount = in.readString();
			subList.get(i).praiseCount = in.readString();
		}
	}

	/**
	 * Leaves subData and subList null. writeToParcel dereferences both, so they must be set before
	 * the object is parceled.
	 */
	public DailySelectionListData()
	{
		super();
	}

	public static final Creator<DailySelectionListData> CREATOR = new Creator<DailySelectionListData>() {

		@Override
		public DailySelectionListData createFromParcel(Parcel source)
		{
			return new DailySelectionListData(source);
		}

		@Override
		public DailySelectionListData[] newArray(int size)
		{
			return new DailySelectionListData[size];
		}

	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes batchId, the entry count, then eight strings per entry in list order. The collectFlag and
	 * complaintFlag of each entry are not written here.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(subData.batchId);
		// The constructor's loop runs exactly this many times, so this count must equal the number
		// of entries written after it.
		dest.writeInt(subList.size());
		for (int i = 0; i < subList.size(); i++)
		{
			dest.writeString(subList.get(i).contentTitle);
			dest.writeString(subList.get(i).contentId);
			dest.writeString(subList.get(i).contentUrl);
			dest.writeString(subList.get(i).contentPic);
			dest.writeString(subList.get(i).contentSmallPic);
			dest.writeString(subList.get(i).createTime);
			dest.writeString(subList.get(i).readCount);
			dest.writeString(subList.get(i).praiseCount);
		}
	}
}
