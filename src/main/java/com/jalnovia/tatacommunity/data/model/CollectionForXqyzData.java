/*
 * Carries one collected article's title, id, addresses, creation time, type and two display flags,
 * all as strings, and flattens them into a Parcel for passing between Android components.
 * writeToParcel and the Parcel constructor keep the same eight-field order, and CREATOR connects
 * the platform to that constructor.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionForXqyzData implements Parcelable{
	public String contentTitle; // 标题
	public String contentId; // 文章标识
	public String contentUrl; // 子文章内容地址
	public String contentPic; // 文章图片地址
	public String createTime; // 创建时间
	public String collectType; // 收藏类型
	public String collectFlag; // 是否显示收藏按钮
	public String complaintFlag; // 是否显示投诉按钮

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(contentTitle);
		dest.writeString(contentId);
		dest.writeString(contentUrl);
		dest.writeString(contentPic);
		dest.writeString(createTime);
		dest.writeString(collectType);
		dest.writeString(collectFlag);
		dest.writeString(complaintFlag);
	}

	/**
	 * createFromParcel calls the public Parcel constructor, which code may also call directly, but
	 * only with a Parcel positioned at data this class wrote.
	 */
	public static final Parcelable.Creator<CollectionForXqyzData> CREATOR = new Creator<CollectionForXqyzData>() {
		@Override
		public CollectionForXqyzData createFromParcel(Parcel source) {
			return new CollectionForXqyzData(source);
		}

		@Override
		public CollectionForXqyzData[] newArray(int size) {
			return new CollectionForXqyzData[size];
		}
	};

	public CollectionForXqyzData() {
		super();
	}

	/**
	 * Reads the eight strings in write order. Because every field is a string, a reordered read
	 * shifts values without failing, for example swapping collectFlag and complaintFlag.
	 */
	public CollectionForXqyzData(Parcel in) {
		contentTitle = in.readString();
		contentId = in.readString();
		contentUrl = in.readString();
		contentPic = in.readString();
		createTime = in.readString();
		collectType = in.readString();
		collectFlag = in.readString();
		complaintFlag = in.readString();
	}
}
