/*
 * A Parcelable pair holding a complaint type's code and name, both strings. writeToParcel and the
 * private Parcel constructor handle them in the order code, then name, and CREATOR gives the
 * platform access to that constructor.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class ComplaintTypeData implements Parcelable
{
	/**
	 * 投诉类型编号
	 */
	public String complainTypeCode;
	/**
	 * 投诉类型名称
	 */
	public String complainTypeName;

	private ComplaintTypeData(Parcel in)
	{
		complainTypeCode =in.readString();
		complainTypeName =in.readString();
	}

	public ComplaintTypeData()
	{
		super();
	}
	
	/**
	 * The nested creator can call the private constructor because it is declared inside this
	 * class.
	 */
	public static final Creator<ComplaintTypeData> CREATOR = new Creator<ComplaintTypeData>() {

		@Override
		public ComplaintTypeData createFromParcel(Parcel source)
		{
			return new ComplaintTypeData(source);
		}

		@Override
		public ComplaintTypeData[] newArray(int size)
		{
			return new ComplaintTypeData[size];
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
		dest.writeString(complainTypeCode);
		dest.writeString(complainTypeName);
	}
}
