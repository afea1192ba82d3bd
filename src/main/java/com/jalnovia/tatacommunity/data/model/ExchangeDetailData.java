/*
 * Describes one exchangeable gift (title, picture, suggested price, description, points cost and
 * remaining count, all as strings) behind getters and setters, and passes it between components as
 * a Parcel. writeToParcel and the private Parcel constructor use the order giftTitle, giftPicture,
 * giftPrice, giftDescription, costIntegral, giftRemain, and CREATOR gives the platform that
 * constructor. The price, cost and remaining count are kept as text, so callers must parse them
 * before doing arithmetic.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeDetailData implements Parcelable
{
	/**
	 * 礼品名称
	 */
	private String giftTitle;

	/**
	 * 礼品图片
	 */
	private String giftPicture;

	/**
	 * 建议售价
	 */
	private String giftPrice;

	/**
	 * 礼品描述
	 */
	private String giftDescription;

	/**
	 * 兑换所需积分
	 */
	private String costIntegral;

	/**
	 * 剩余数量
	 */
	private String giftRemain;

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(giftTitle);
		dest.writeString(giftPicture);
		dest.writeString(giftPrice);
		dest.writeString(giftDescription);
		dest.writeString(costIntegral);
		dest.writeString(giftRemain);
	}

	public static final Parcelable.Creator<ExchangeDetailData> CREATOR = new Creator<ExchangeDetailData>() {
		@Override
		public ExchangeDetailData createFromParcel(Parcel source)
		{
			return new ExchangeDetailData(source);
		}

		@Override
		public ExchangeDetailData[] newArray(int size)
		{
			return new ExchangeDetailData[size];
		}
	};

	/**
	 * Leaves all six fields null until the setters assign them.
	 */
	public ExchangeDetailData()
	{
		super();
	}

	/**
	 * A changed order here shifts values silently; swapping the last two reads would put the
	 * remaining count into costIntegral.
	 */
	private ExchangeDetailData(Parcel in)
	{
		giftTitle = in.readString();
		giftPicture = in.readString();
		giftPrice = in.readString();
		giftDescription = in.readString();
		costIntegral = in.readString();
		giftRemain = in.readString();
	}
	
	
	

	/**
	 * Returns the stored text unchanged, so an empty, null or non-numeric value reaches the caller
	 * as it is.
	 */
	public String getGiftRemain()
	{
		return giftRemain;
	}

	public void setGiftRemain(String giftRemain)
	{
		this.giftRemain = giftRemain;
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

	public String getGiftPrice()
	{
		return giftPrice;
	}

	public void setGiftPrice(String giftPrice)
	{
		this.giftPrice = giftPrice;
	}

	public String getGiftDescription()
	{
		return giftDescription;
	}

	public void setGiftDescription(String giftDescription)
	{
		this.giftDescription = giftDescription;
	}

	/**
	 * Like giftRemain, this comes back as a string, not a number.
	 */
	public String getCostIntegral()
	{
		return costIntegral;
	}

	public void setCostIntegral(String costIntegral)
	{
		this.costIntegral = costIntegral;
	}

}
