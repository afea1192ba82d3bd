/*
 * Describes one gift activity record (activity and gift ids, title, picture, receive time, points
 * cost, received and address flags, and order id), with every value a string behind getters and
 * setters, and passes it between components as a Parcel. writeToParcel and the private Parcel
 * constructor handle the nine fields in one fixed order, and CREATOR is the platform's route to
 * that constructor. The two flags are strings too, so callers test them by comparing text rather
 * than booleans.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GiftAuctionData implements Parcelable
{
	/**
	 * 活动id
	 */
	private String activityId;

	/**
	 * 礼品id
	 */
	private String giftId;

	/**
	 * 礼品名称
	 */
	private String giftTitle;

	/**
	 * 礼品图片地址
	 */
	private String giftPicture;

	/**
	 * 礼品领取时间
	 */
	private String getTime;

	/**
	 * 消耗积分数值
	 */
	private String costIntegral;

	/**
	 * 是否已经领取（0.false 1.true）
	 */
	private String isReceive;

	/**
	 * 是否已经补充邮寄地址
	 */
	private String sendFlag;
	/**
	 * 订单id
	 */
	private String orderId;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(activityId);
		dest.writeString(giftId);
		dest.writeString(giftTitle);
		dest.writeString(giftPicture);
		dest.writeString(getTime);
		dest.writeString(costIntegral);
		dest.writeString(isReceive);
		dest.writeString(sendFlag);
		dest.writeString(orderId);
	}

	public static final Parcelable.Creator<GiftAuctionData> CREATOR = new Creator<GiftAuctionData>() {
		@Override
		public GiftAuctionData createFromParcel(Parcel source)
		{
			return new GiftAuctionData(source);
		}

		@Override
		public GiftAuctionData[] newArray(int size)
		{
			return new GiftAuctionData[size];
		}
	};

	/**
	 * Leaves all nine fields null.
	 */
	public GiftAuctionData()
	{
		super();
	}

	/**
	 * Nine reads in write order, from activityId through orderId. A new field must be added at the
	 * same position here and in writeToParcel.
	 */
	private GiftAuctionData(Parcel in)
	{
		activityId = in.readString();
		giftId = in.readString();
		giftTitle = in.readString();
		giftPicture = in.readString();
		getTime = in.readString();
		costIntegral = in.readString();
		isReceive = in.readString();
		sendFlag = in.readString();
		orderId = in.readString();
	}

	
	
	public String getActivityId()
	{
		return activityId;
	}

	public void setActivityId(String activityId)
	{
		this.activityId = activityId;
	}

	public String getGiftId()
	{
		return giftId;
	}

	public void setGiftId(String giftId)
	{
		this.giftId = giftId;
	}

	public String getGiftTitle()
	{
		return giftTitle;
	}

	public void setGiftTitle(String giftTitle)
	{
		this.giftTitle = giftTitle;
	}

	public String getGiftPicture()
	{
		return giftPicture;
	}

	public void setGiftPicture(String giftPicture)
	{
		this.giftPicture = giftPicture;
	}

	public String getGetTime()
	{
		return getTime;
	}

	public void setGetTime(String getTime)
	{
		this.getTime = getTime;
	}

	/**
	 * The points cost is stored and returned as text, not as a number.
	 */
	public String getCostIntegral()
	{
		return costIntegral;
	}

	public void setCostIntegral(String costIntegral)
	{
		this.costIntegral = costIntegral;
	}

	/**
	 * Returns the flag exactly as stored, so a caller checking whether the gift was received must
	 * compare strings and handle null when the flag was never set.
	 */
	public String getIsReceive()
	{
		return isReceive;
	}

	public void setIsReceive(String isReceive)
	{
		this.isReceive = isReceive;
	}

	/**
	 * Handled the same way as isReceive; null means the field was never assigned or was parceled
	 * as null.
	 */
	public String getSendFlag()
	{
		return sendFlag;
	}

	public void setSendFlag(String sendFlag)
	{
		this.sendFlag = sendFlag;
	}

	public String getOrderId()
	{
		return orderId;
	}

	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}

}
