/*
 * Holds five string fields, the icon, column code, display order, element id and content id. It
 * can travel through a Parcel, using writeToParcel and the private reading constructor in matching
 * order, or through Java serialization of its fields.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.ParamDataCreator;

public final class ParamData implements Parcelable, Serializable {

	// 图标（0100）
	public String scImg;
	// 栏目代码
	public String scType;
	// 显示顺序
	public String srSort;
	// 元素ID
	public String elementId;
	// 活动ID
	public String contentId;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(scImg);
		dest.writeString(scType);
		dest.writeString(srSort);
		dest.writeString(elementId);
		dest.writeString(contentId);
	}

	public static final Creator<ParamData> CREATOR = new ParamDataCreator();

	/**
	 * Forwards to the private reading constructor; the creator argument is not used.
	 */
	public ParamData(Parcel in, ParamDataCreator creator) {
		this(in);
	}

	public ParamData() {
		super();
	}

	private ParamData(Parcel in) {
		scImg = in.readString();
		scType = in.readString();
		srSort = in.readString();
		elementId = in.readString();
		contentId = in.readString();
	}

}
