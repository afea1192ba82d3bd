/*
 * Holds one entry of earned points (amount, source, change type and time, all as strings) behind
 * getters and setters, and passes it between components as a Parcel. writeToParcel and the private
 * Parcel constructor go through the four fields in the same order: integralData, integralSource,
 * changeType, getTime.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 赚取积分列表数据
 */
public class EarnIntegralContentItemData implements Parcelable
{
	/**
	 * CREATOR's position ahead of the fields has no effect on parceling; only the read and write
	 * order matters.
	 */
	public static final Parcelable.Creator<EarnIntegralContentItemData> CREATOR = new Creator<EarnIntegralContentItemData>() {

		@Override
		public EarnIntegralContentItemData createFromParcel(Parcel source)
		{
			return new EarnIntegralContentItemData(source);
		}

		@Override
		public EarnIntegralContentItemData[] newArray(int size)
		{
			return new EarnIntegralContentItemData[size];
		}
	};
	
	/**
	 * 积分
	 */
	private String integralData;
	/**
	 * 积分来源
	 */
	private String integralSource;
	/**
	 * 积分类型
	 */
	private String changeType;
	/**
	 * 获取时间
	 */
	private String getTime;

	public String getIntegralData()
	{
		return integralData;
	}

	public void setIntegralData(String integralData)
	{
		this.integralData = integralData;
	}

	/**
	 * This is the getter for the field named getTime, which is why the accessor's name repeats
	 * "get".
	 */
	public String getGetTime()
	{
		return getTime;
	}

	public void setGetTime(String getTime)
	{
		this.getTime = getTime;
	}

	public String getChangeType()
	{
		return changeType;
	}

	public void setChangeType(String changeType)
	{
		this.changeType = changeType;
	}

	public String getIntegralSource()
	{
		return integralSource;
	}

	public void setIntegralSource(String integralSource)
	{
		this.integralSource = integralSource;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(integralData);
		dest.writeString(integralSource);
		dest.writeString(changeType);
		dest.writeString(getTime);
	}
	
	/**
	 * Leaves all four fields null; the setters fill them one at a time.
	 */
	public EarnIntegralContentItemData()
	{
	}

	/**
	 * Uses the same order as writeToParcel. Parceling touches the fields directly and never goes
	 * through the getters or setters.
	 */
	private EarnIntegralContentItemData(Parcel in)
	{
		integralData = in.readString();
		integralSource = in.readString();
		changeType = in.readString();
		getTime = in.readString();
	}
}
