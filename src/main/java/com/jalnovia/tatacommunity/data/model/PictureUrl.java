/*
 * Holds the large and small addresses of a picture and can be sent through a Parcel or Java
 * serialization. OrderDetailresultData writes these two fields inline in the same order rather
 * than calling writeToParcel here.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.PictureUrlCreator;

public class PictureUrl implements Parcelable, Serializable {

	/**
	 * A fixed serialVersionUID lets Java serialization accept stored forms as long as the class
	 * changes compatibly.
	 */
	private static final long serialVersionUID = 4574087419981355703L;

	/**
	 * 原始大图地址
	 */
	public String entireUrl;
	/**
	 * 原始小图地址
	 */
	public String entireSmallUrl;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(entireUrl);
		dest.writeString(entireSmallUrl);
	}

	public static final Creator<PictureUrl> CREATOR = new PictureUrlCreator();

	public PictureUrl(Parcel in, PictureUrlCreator creator) {
		this(in);
	}

	public PictureUrl() {
		super();
	}

	private PictureUrl(Parcel in) {
		entireUrl = in.readString();
		entireSmallUrl = in.readString();
	}
}
