/*
 * Holds one feedback record (user id, community id, content, status flag and two time strings)
 * that can travel as a Parcel or through Java serialization. The first five fields start as empty
 * strings, but indbTime_new starts as null, so code reading a freshly constructed instance must
 * allow for that one null.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class ConsultingInfo implements Parcelable,Serializable{
	public String userId="";//用户ID 
	public String cellId="";//社区ID
	public String content="";//反馈内容
	public String flag="";//反馈状态
	public String indbTime="";//添加时间
	public String indbTime_new;
	
	/**
	 * Reads six strings in write order, ending with indbTime_new. A value written as null comes
	 * back null, even for fields that otherwise default to empty strings.
	 */
	private ConsultingInfo(Parcel in) {
		userId = in.readString();
		cellId = in.readString();
		content = in.readString();
		flag = in.readString();
		indbTime = in.readString();
		indbTime_new = in.readString();
	}
	public static final Creator<ConsultingInfo> CREATOR = new Creator<ConsultingInfo>() {

		@Override
		public ConsultingInfo createFromParcel(Parcel source) {
			return new ConsultingInfo(source);
		}

		@Override
		public ConsultingInfo[] newArray(int size) {
			return new ConsultingInfo[size];
		}

	};
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(userId);
		dest.writeString(cellId);
		dest.writeString(content);
		dest.writeString(flag);
		dest.writeString(indbTime);
		dest.writeString(indbTime_new);
	}
	public ConsultingInfo() {
		super();
	}
}
