/*
 * Carries the payment details of one fee order, the order id, total, service type and payee
 * account, through either a Parcel or Java serialization. The no-argument constructor keeps the
 * declared defaults, empty strings and serviceType "8". The private Parcel constructor overwrites
 * every field with the value read.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import unnamed.PropertyFeeResultDataCreator;

public final class PropertyFeeResultData implements Parcelable, Serializable {

	/**
	 * A fixed serialVersionUID lets Java serialization accept stored forms as long as the class
	 * changes compatibly.
	 */
	private static final long serialVersionUID = -4068864861968030064L;

	public String orderId = "";

	// 总金额 数量*单价
	public String totalFee = "";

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
		dest.writeString(orderId);
		dest.writeString(totalFee);
		dest.writeString(serviceType);
		dest.writeString(payeeAcctId);
		dest.writeString(payeeAcctName);
		dest.writeString(paymentType);

	}

	public static final Creator<PropertyFeeResultData> CREATOR = new PropertyFeeResultDataCreator();

	/**
	 * Forwards to the private reading constructor; the creator argument is not used.
	 */
	public PropertyFeeResultData(Parcel in, PropertyFeeResultDataCreator creator) {
		this(in);
	}

	public PropertyFeeResultData() {
		super();
	}

	/**
	 * Every field is assigned from the parcel in write order, so the declared defaults do not
	 * apply, and a null that was written comes back as null.
	 */
	private PropertyFeeResultData(Parcel in) {
		orderId = in.readString();
		totalFee = in.readString();
		serviceType = in.readString();
		payeeAcctId = in.readString();
		payeeAcctName = in.readString();
		paymentType = in.readString();
	}

}
