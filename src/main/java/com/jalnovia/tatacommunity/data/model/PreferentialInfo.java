/*
 * Holds one coupon offer with its merchant details as sixteen strings and moves it through a
 * Parcel. The parcel order is not the declaration order: it starts with businessId, couponId,
 * title and description and ends with dataFrom, collectState and webUrl. The private constructor
 * reads in exactly the writer's order, so a field added to one method has to go at the same
 * position in the other.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.PreferentialInfoCreator;

public class PreferentialInfo implements Parcelable {

	// 商家ID
	public String businessId;
	// 优惠ID
	public String couponId;
	//优惠券URL
	public String couponUrl;
	//优惠券H5分享URL
	public String couponH5Url;
	// 套餐标题
	public String title;
	//商家名称
	public String name;
	//商家地址
	public String address;
	//收藏状态 0 未收藏 1收藏
	public String collectState;
	//商家详情页面H5分享
	public String webUrl;
	// 优惠描述
	public String description;
	// 资源来源
	public String dataFrom;
	//下载量
	public String downloadCount;
	// 发布日期
	public String publishDate;
	// 到期日期
	public String expirationDate;
	// 优惠照片
	public String logoImgUrl;
	//商家电话
	public String telephone;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Example: couponUrl is declared third but written ninth, after logoImgUrl.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(businessId);
		dest.writeString(couponId);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(downloadCount);
		dest.writeString(publishDate);
		dest.writeString(expirationDate);
		dest.writeString(logoImgUrl);
		dest.writeString(couponUrl);
		dest.writeString(couponH5Url);
		dest.writeString(name);
		dest.writeString(address);
		dest.writeString(telephone);
		dest.writeString(dataFrom);
		dest.writeString(collectState);
		dest.writeString(webUrl);



	}

	public static final Creator<PreferentialInfo> CREATOR = new PreferentialInfoCreator();

	public PreferentialInfo(Parcel in, PreferentialInfoCreator creator) {
		this(in);
	}

	public PreferentialInfo() {
		super();
	}

	/**
	 * Reads follow writeToParcel, not the declarations. Reading in declaration order would put
	 * title's value into couponUrl, since title is the third string written.
	 */
	private PreferentialInfo(Parcel in) {
		businessId = in.readString();
		couponId = in.readString();
		title = in.readString();
		description = in.readString();
		downloadCount = in.readString();
		publishDate = in.readString();
		expirationDate = in.readString();
		logoImgUrl = in.readString();
		couponUrl = in.readString();
		couponH5Url = in.readString();
		name = in.readString();
		address = in.readString();
		telephone = in.readString();
		dataFrom = in.readString();
		collectState = in.readString();
		webUrl = in.readString();
	}



}
