/*
 * Describes one hot spot (population count, longitude, latitude, title and range, all kept as
 * strings) and passes it between components as a Parcel. The private Parcel constructor reads the
 * five strings in the order writeToParcel writes them, and CREATOR is the platform's route to that
 * constructor.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommPopularity implements Parcelable
{
	/**
	 * 人口数
	 */
	public String userCount;
	/**
     * 经度
     */
	public String longitude;
	/**
	 * 纬度
	 */
	public String latitude;
	/**
	 * 热点标题
	 */
	public String listTitle;
	/**
	 * 热点范围
	 */
	public String bound;

	/**
	 * The order is userCount, longitude, latitude, listTitle, bound. Swapping the two coordinate
	 * reads would go unnoticed, since both are plain strings.
	 */
	private CommPopularity(Parcel in)
	{
		userCount = in.readString();
		longitude = in.readString();
		latitude = in.readString();
		listTitle = in.readString();
		bound=in.readString();
	}

	public CommPopularity()
	{
		super();
	}
	
	public static final Creator<CommPopularity> CREATOR = new Creator<CommPopularity>() {

		@Override
		public CommPopularity createFromParcel(Parcel source)
		{
			return new CommPopularity(source);
		}

		@Override
		public CommPopularity[] newArray(int size)
		{
			return new CommPopularity[size];
		}

	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(userCount);
		dest.writeString(longitude);
		dest.writeString(latitude);
		dest.writeString(listTitle);
		dest.writeString(bound);
	}
}
