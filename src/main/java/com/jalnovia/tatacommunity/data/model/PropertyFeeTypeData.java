/*
 * Holds the service type and payee account details for a fee payment and moves them through a
 * Parcel or Java serialization. These are the last four fields of PropertyFeeResultData, with the
 * same defaults. writeToParcel and the private constructor use the order serviceType, payeeAcctId,
 * payeeAcctName, paymentType.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.PropertyFeeTypeDataCreator;

public final class PropertyFeeTypeData implements Parcelable, Serializable {

	// 业务类型 水电费8 物业费6
	public String serviceType = "8";

	// 支付宝账号 申请支付宝支付成功后返回的partner
	public String payeeAcctId = "";

	// 支付宝账号名称
	public String payeeAcctName = "";

	// 支付方式，1代表支付宝
	public String paymentType = "";

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(serviceType);
		dest.writeString(payeeAcctId);
		dest.writeString(payeeAcctName);
		dest.writeString(paymentType);

	}

	public static final Creator<PropertyFeeTypeData> CREATOR = new PropertyFeeTypeDataCreator();

	public PropertyFeeTypeData(Parcel in, PropertyFeeTypeDataCreator creator) {
		this(in);
	}

	public PropertyFeeTypeData() {
		super();
	}

	/**
	 * Values read from the parcel replace the declared defaults, including serviceType's "8".
	 */
	private PropertyFeeTypeData(Parcel in) {
		serviceType = in.readString();
		payeeAcctId = in.readString();
		payeeAcctName = in.readString();
		paymentType = in.readString();
	}

}
