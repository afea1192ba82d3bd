/*
 * Holds one common question (id, title, content, added time and a sort code) and supports both
 * Parcelable, for passing between Android components, and Java serialization. Every field starts
 * as an empty string, so an instance from the public constructor holds no nulls until something
 * assigns one.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class CommonProblemInfo implements Parcelable,Serializable{
	public String questionId="";//问题ID 
	public String questionTitle="";//问题标题
	public String questionContent="";//问题内容
	public String indbTime="";//添加时间
	public String sortCode="";
	
	/**
	 * Field initializers run first and each readString then overwrites its field, so a null
	 * written on the sending side comes back as null, not as an empty string.
	 */
	private CommonProblemInfo(Parcel in) {
		questionId = in.readString();
		questionTitle = in.readString();
		questionContent = in.readString();
		indbTime = in.readString();
		sortCode = in.readString();
	}
	public static final Creator<CommonProblemInfo> CREATOR = new Creator<CommonProblemInfo>() {

		@Override
		public CommonProblemInfo createFromParcel(Parcel source) {
			return new CommonProblemInfo(source);
		}

		@Override
		public CommonProblemInfo[] newArray(int size) {
			return new CommonProblemInfo[size];
		}

	};
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(questionId);
		dest.writeString(questionTitle);
		dest.writeString(questionContent);
		dest.writeString(indbTime);
		dest.writeString(sortCode);
	}
	/**
	 * Keeps the empty-string defaults from the field initializers.
	 */
	public CommonProblemInfo() {
		super();
	}
}
