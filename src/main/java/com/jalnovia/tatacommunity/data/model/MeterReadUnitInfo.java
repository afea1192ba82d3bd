/*
 * Holds a unit's name and code and passes them through Parcel as two strings, name first, with
 * CREATOR rebuilding instances through the private reader.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抄表人员所属抄表单元信息
 *
 */

public class MeterReadUnitInfo implements Parcelable {

	/**
	 * 单元名称
	 */
	public String unitName;
	
	/**
	 * 单元编码
	 */
    public String unitCode;
	
	private MeterReadUnitInfo(Parcel in) {
		this.unitName = in.readString();
		this.unitCode = in.readString();
	}

	public MeterReadUnitInfo() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Must stay in step with the constructor above: name, then code.
		dest.writeString(this.unitName);
		dest.writeString(this.unitCode);
	}

	
	public static final Parcelable.Creator<MeterReadUnitInfo> CREATOR = new Parcelable.Creator<MeterReadUnitInfo>() {
		public MeterReadUnitInfo createFromParcel(Parcel source) {
			return new MeterReadUnitInfo(source);
		}

		public MeterReadUnitInfo[] newArray(int size) {
			return new MeterReadUnitInfo[size];
		}
	};
}
