package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抄表快速提交后，返回的抄表数据
 *
 */

public class MeterReadCommitInfo implements Parcelable {

	/**
	 * 结果码
	 */
	public String resultCode;
	
	/**
	 * 检查状态
	 */
    public String checkState;
	
	/**
	 * 本次抄表数
	 */
	public String currentRecordData;
	
	/**
	 * 抄表时间
	 */
	public String currentRecordDate;
	
	
	/**
	 * Reads four strings in the order writeToParcel writes them. A field added to the parcel must
	 * go into both places at the same position.
	 */
	private MeterReadCommitInfo(Parcel in) {
		this.resultCode = in.readString();
		this.checkState = in.readString();
		this.currentRecordData = in.readString();
		this.currentRecordDate = in.readString();
	}

	public MeterReadCommitInfo() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.resultCode);
		dest.writeString(this.checkState);
		dest.writeString(this.currentRecordData);
		dest.writeString(this.currentRecordDate);
	}

	
	public static final Parcelable.Creator<MeterReadCommitInfo> CREATOR = new Parcelable.Creator<MeterReadCommitInfo>() {
		public MeterReadCommitInfo createFromParcel(Parcel source) {
			return new MeterReadCommitInfo(source);
		}

		public MeterReadCommitInfo[] newArray(int size) {
			return new MeterReadCommitInfo[size];
		}
	};
}
