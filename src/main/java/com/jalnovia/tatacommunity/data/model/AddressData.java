/*
 * Holds one delivery address as twelve strings: the receiver's name and phone, province, city and
 * region codes and names, the street, and an isUsed marker. The address can be parcelled.
 * writeToParcel and the private Parcel constructor must share the same twelve-field order.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AddressDataCreator;

public final class AddressData implements Parcelable {

	public String id;
	public String userId;
	public String receiverName;
	public String provinceCode;
	public String provinceName;
	public String cityCode;
	public String cityName;
	public String regionCode;
	public String regionName;
	public String receiverStreet;
	public String receiverPhone;
	public String isUsed;

	public static final Creator<AddressData> CREATOR = new AddressDataCreator();

	/**
	 * Public route to the private Parcel constructor. The creator argument exists only to give
	 * this constructor a different signature.
	 */
	public AddressData(Parcel parcel, AddressDataCreator creator) {
		this(parcel);
	}

	public AddressData() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in declaration order. AddressListResult writes the same fields in a
	 * different order, so a Parcel made by one of the two classes cannot be read by the other.
	 */
	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt) {

		paramParcel.writeString(id);
		paramParcel.writeString(userId);
		paramParcel.writeString(receiverName);
		paramParcel.writeString(provinceCode);
		paramParcel.writeString(provinceName);
		paramParcel.writeString(cityCode);
		paramParcel.writeString(cityName);
		paramParcel.writeString(regionCode);
		paramParcel.writeString(regionName);
		paramParcel.writeString(receiverStreet);
		paramParcel.writeString(receiverPhone);
		paramParcel.writeString(isUsed);
	}

	/**
	 * Reads the twelve strings in declaration order, matching writeToParcel.
	 */
	private AddressData(Parcel parcel) {

		id = parcel.readString();
		userId = parcel.readString();
		receiverName = parcel.readString();
		provinceCode = parcel.readString();
		provinceName = parcel.readString();
		cityCode = parcel.readString();
		cityName = parcel.readString();
		regionCode = parcel.readString();
		regionName = parcel.readString();
		receiverStreet = parcel.readString();
		receiverPhone = parcel.readString();
		isUsed = parcel.readString();
	}
}
