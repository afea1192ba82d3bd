/*
 * A Parcelable pair holding a column's sort number and title, both strings. writeToParcel and the
 * private Parcel constructor handle them in the order sSort, then sTitle, and CREATOR gives the
 * platform access to that constructor.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description : 模块栏目信息
 */
public final class ColumnData implements Parcelable
{

	/**
	 * 排序号
	 */
	public String sSort;
	/**
	 * 标题
	 */
	public String sTitle;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(sSort);
		dest.writeString(sTitle);
	}

	public static final Creator<ColumnData> CREATOR = new Creator<ColumnData>() {
		@Override
		public ColumnData createFromParcel(Parcel source)
		{
			return new ColumnData(source);
		}

		@Override
		public ColumnData[] newArray(int size)
		{
			return new ColumnData[size];
		}
	};

	public ColumnData()
	{
		super();
	}

	/**
	 * Must mirror writeToParcel: sSort first, then sTitle.
	 */
	private ColumnData(Parcel in)
	{
		sSort = in.readString();
		sTitle = in.readString();
	}
}
