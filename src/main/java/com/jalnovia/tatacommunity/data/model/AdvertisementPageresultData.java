/*
 * Holds one advertisement record as fifteen private strings: ad id, type, picture and time, a
 * link, coupon, partner and station values, template, activity, gift, publish and goods ids, and a
 * show marker. The record is exposed through read-only getters and can be parcelled. In the shown
 * code, the only place these fields are assigned is the Parcel constructor.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.AdvertisementPageresultDataCreator;

public final class AdvertisementPageresultData implements Parcelable {
	
	/**
	 * There are no setters, so a record built with the no-argument constructor returns null from
	 * every getter unless something outside this class fills the fields.
	 */
	private  String adId;
	private  String adType;
	private  String adPicture;
	private  String adTime;
	private  String url;
	private  String couponFlag;
	private  String partnerId;
	private  String stationType;
	private  String templetId;
	private  String activityId;
	private  String giftId;
	private  String type;
	private  String publishId;
	private  String goodsId;
	private  String isShow;
	public String getAdId() {
		return adId;
	}
	public String getAdType() {
		return adType;
	}
	public String getAdPicture() {
		return adPicture;
	}
	public String getAdTime() {
		return adTime;
	}
	public String getUrl() {
		return url;
	}
	public String getCouponFlag() {
		return couponFlag;
	}
	public String getPartnerId() {
		return partnerId;
	}
	public String getStationType() {
		return stationType;
	}
	public String getTempletId() {
		return templetId;
	}
	public String getActivityId() {
		return activityId;
	}
	public String getGiftId() {
		return giftId;
	}
	public String getType() {
		return type;
	}
	public String getPublishId() {
		return publishId;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public String getIsShow() {
		return isShow;
	}
	public static final Creator<AdvertisementPageresultData> CREATOR = new AdvertisementPageresultDataCreator();
	
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes all fifteen fields in declaration order. The Parcel constructor depends on this
	 * order, because every value is a plain string and a shift would go unnoticed.
	 */
	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt) {

		paramParcel.writeString(this.adId);
		paramParcel.writeString(this.adType);
		paramParcel.writeString(this.adPicture);
		paramParcel.writeString(this.adTime);
		paramParcel.writeString(this.url);
		paramParcel.writeString(this.couponFlag);
		paramParcel.writeString(this.partnerId);
		paramParcel.writeString(this.stationType);
		paramParcel.writeString(this.templetId);
		paramParcel.writeString(this.activityId);
		paramParcel.writeString(this.giftId);
		paramParcel.writeString(this.type);
		paramParcel.writeString(this.publishId);
		paramParcel.writeString(this.goodsId);
		paramParcel.writeString(this.isShow);
		
	}
	
	/**
	 * Leaves every field null.
	 */
	public  AdvertisementPageresultData() {
	}
	
	/**
	 * Reads the fifteen strings back in declaration order, matching writeToParcel. This
	 * constructor is public, unlike the private parcel constructors of most sibling classes.
	 */
	public AdvertisementPageresultData(Parcel parcel) {
		
		this.adId=parcel.readString();
		this.adType=parcel.readString();
		this.adPicture=parcel.readString();
		this.adTime=parcel.readString();
		this.url=parcel.readString();
		this.couponFlag=parcel.readString();
		this.partnerId=parcel.readString();
		this.stationType=parcel.readString();
		this.templetId=parcel.readString();
		this.activityId=parcel.readString();
		this.giftId=parcel.readString();
		this.type=parcel.readString();
		this.publishId=parcel.readString();
		this.goodsId=parcel.readString();
		this.isShow=parcel.readString();
	}
}
