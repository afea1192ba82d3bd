/*
 * Describes one community (id, name, introduction, address, added time, city, coordinates,
 * population and a paging value) and sends it between components through a Parcel. Most fields are
 * strings, but longitude and latitude are doubles and title is an int. writeToParcel and the
 * private Parcel constructor must therefore use the matching typed call at each position.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class CommunitiesData implements Parcelable
{
	/**
	 * 社区ID
	 */
	public String cellid;
	/**
	 * 社区名称
	 */
	public String cellname;
	
	/**
	 * 社区简介
	 */
	public String cellintroduct;
	/**
	 * 社区地址
	 */
	public String celladdr;
	/**
	 * 添加时间
	 */
	public String addtime;
	/**
	 * 城市
	 */
	public String city;
	public String x;
	public String y;
	/**
	 * 社区经度
	 */
	public double longitude;
	/**
	 * 社区纬度
	 */
	public double latitude;
	/**
	 * 社区人口
	 */
	public String cellrelation;
	
	public String pagenum;

	/**
	 * The group of the list the community shows under: 2 = authorised for the user, 1 = all.
	 */
	public int title;
	
	
	/**
	 * The reading order is eight strings, two doubles, two strings and one int. Reading a double
	 * where a string was written would shift every later field, so title would be taken from the
	 * wrong bytes.
	 */
	private CommunitiesData(Parcel in)
	{
		cellid = in.readString();
		cellname = in.readString();
		cellintroduct = in.readString();
		celladdr = in.readString();
		addtime = in.readString();
		city = in.readString();
		x = in.readString();
		y = in.readString();
		longitude = in.readDouble();
		latitude = in.readDouble();
		cellrelation = in.readString();
		pagenum = in.readString();
		title = in.readInt();
	}

	/**
	 * Leaves longitude and latitude at 0.0 and title at 0, which is neither of the group values
	 * listed on title.
	 */
	public CommunitiesData()
	{
		super();
	}
	
	/**
	 * createFromParcel hands off to the private constructor, and newArray only allocates an empty
	 * array of the given size.
	 */
	public static final Creator<CommunitiesData> CREATOR = new Creator<CommunitiesData>() {

		@Override
		public CommunitiesData createFromParcel(Parcel source)
		{
			return new CommunitiesData(source);
		}

		@Override
		public CommunitiesData[] newArray(int size)
		{
			return new CommunitiesData[size];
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
		dest.writeString(cellid);
		dest.writeString(cellname);
		dest.writeString(cellintroduct);
		dest.writeString(celladdr);
		dest.writeString(addtime);
		dest.writeString(city);
		dest.writeString(x);
		dest.writeString(y);
		dest.writeDouble(longitude);
		dest.writeDouble(latitude);
		dest.writeString(cellrelation);
		dest.writeString(pagenum);
		dest.writeInt(title);
	}

}
