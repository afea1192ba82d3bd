/*
 * Describes one task with an id, name, owning cell id, status and a selection flag. Only the four
 * strings cross the Parcel, in the order taskId, taskName, cellId, taskStatus, and CREATOR hands
 * the parcel to the private reader.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抄表任务信息
 *
 */

public class MeterReadTaskInfo implements Parcelable {

	/**
	 * 任务ID
	 */
    public String taskId;
	
	/**
	 * 任务名称
	 */
	public String taskName;
	
	/**
	 * 所属小区ID
	 */
	public String cellId;
	
	/**
	 * 操作员是否选中任务（默认为false）
	 */
	public boolean selectFlag;
	
	/**
	 * 任务状态
	 */
	public String taskStatus;
	
	/**
	 * selectFlag is never read from the parcel, so an instance rebuilt here starts with false
	 * whatever the source held.
	 */
	private MeterReadTaskInfo(Parcel in) {
		this.taskId = in.readString();
		this.taskName = in.readString();
		this.cellId = in.readString();
		this.taskStatus = in.readString();
	}

	public MeterReadTaskInfo() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The four writes define the format that the constructor above consumes. selectFlag is
		// written by neither side.
		dest.writeString(this.taskId);
		dest.writeString(this.taskName);
		dest.writeString(this.cellId);
		dest.writeString(this.taskStatus);
	}

	
	public static final Parcelable.Creator<MeterReadTaskInfo> CREATOR = new Parcelable.Creator<MeterReadTaskInfo>() {
		public MeterReadTaskInfo createFromParcel(Parcel source) {
			return new MeterReadTaskInfo(source);
		}

		public MeterReadTaskInfo[] newArray(int size) {
			return new MeterReadTaskInfo[size];
		}
	};
}
