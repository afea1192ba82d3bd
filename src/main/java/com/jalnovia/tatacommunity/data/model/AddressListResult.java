/*
 * Wraps a single AddressData in subData and parcels that address's twelve strings directly, not
 * through AddressData's own writeToParcel. The order starts with id, regionCode and isUsed. This
 * order belongs to this class and is shared only by its own write and read methods.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AddressListResultCreator;

public class AddressListResult implements Parcelable {

	/**
	 * Created eagerly so the private Parcel constructor can assign into subData's fields right
	 * away. Setting subData to null would make both parcel methods throw.
	 */
	public AddressData subData = new AddressData();

	public static final Creator<AddressListResult> CREATOR = new AddressListResultCreator();

	public AddressListResult(Parcel parcel, AddressListResultCreator creator) {
		this(parcel);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here: id, regionCode, isUsed, cityName, userId, provinceCode, regionName,
	 * cityCode, receiverName, provinceName, receiverStreet, receiverPhone. The Parcel constructor
	 * must follow this sequence exactly.
	 */
	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt) {

		paramParcel.writeString(subData.id);
		paramParcel.writeString(subData.regionCode);
		paramParcel.writeString(subData.isUsed);
		paramParcel.writeString(subData.cityName);
		paramParcel.writeString(subData.userId);
		paramParcel.writeString(subData.provinceCode);
		paramParcel.writeString(subData.regionName);
		paramParcel.writeString(subData.cityCode);
		paramParcel.writeString(subData.receiverName);
		paramParcel.writeString(subData.provinceName);
		paramParcel.writeString(subData.receiverStreet);
		paramParcel.writeString(subData.receiverPhone);
	}

	public AddressListResult() {
	}
	
	/**
	 * Fills the subData object that the field initializer already created, reading in the same
	 * twelve-field order writeToParcel used.
	 */
	private AddressListResult(Parcel parcel) {

		subData.id = parcel.readString();
		subData.regionCode = parcel.readString();
		subData.isUsed = parcel.readString();
		subData.cityName = parcel.readString();
		subData.userId = parcel.readString();
		subData.provinceCode = parcel.readString();
		subData.regionName = parcel.readString();
		subData.cityCode = parcel.readString();
		subData.receiverName = parcel.readString();
		subData.provinceName = parcel.readString();
		subData.receiverStreet = parcel.readString();
		subData.receiverPhone = parcel.readString();
	}
}
