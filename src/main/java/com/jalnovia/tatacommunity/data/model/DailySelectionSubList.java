/*
 * Describes one sub-article (title, id, content and image addresses, small image, creation time,
 * read and praise counts, and collected and complained flags), with every value held as a string,
 * and writes all ten fields to a Parcel. The private Parcel constructor reads them back in the
 * same order, and CREATOR is the platform's way in.
 */
package com.jalnovia.tatacommunity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DailySelectionSubList implements Parcelable
{
	/**
	 * 子文章标题
     */
	public String contentTitle;
	/**
	 * 子文章标识
	 */
	public String contentId;
	/**
	 * 子文章内容地址
	 */
	public String contentUrl; 
	
	/**
	 * 子文章图片地址
	 */
	public String contentPic; 
	
	/**
	 * 子文章简图地址
	 */
	public String contentSmallPic;
	
	/**
	 * 创建时间
	 */				
	public String createTime; 
	
	/**
	 * 阅读量
	 */
	
	public String readCount;
	
	/**
	 * 赞数量
	 */
	
	public String praiseCount;

	/**
	 * 是否已经收藏1.true.0.false
	 */
	public String collectFlag;
	/**
	 * 是否已经投诉1.true.0.false
	 */
	public String complaintFlag;
	
	/**
	 * Reads ten strings. DailySelectionListData writes only the first eight per entry, so its data
	 * must not be read back through this constructor.
	 */
	private DailySelectionSubList(Parcel in)
	{
		contentTitle =in.readString();
		contentId =in.readString();
		contentUrl =in.readString();
		contentPic =in.readString();
		contentSmallPic =in.readString();
		createTime =in.readString();
		readCount =in.readString();
		praiseCount =in.readString();
		collectFlag =in.readString();
		complaintFlag =in.readString();
	}

	/**
	 * DailySelectionListData builds its entries with this constructor and then assigns their
	 * fields directly.
	 */
	public DailySelectionSubList()
	{
		super();
	}
	
	public static final Creator<DailySelectionSubList> CREATOR = new Creator<DailySelectionSubList>() {

		@Override
		public DailySelectionSubList createFromParcel(Parcel source)
		{
			return new DailySelectionSubList(source);
		}

		@Override
		public DailySelectionSubList[] newArray(int size)
		{
			return new DailySelectionSubList[size];
		}

	};

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(contentTitle);
		dest.writeString(contentId);
		dest.writeString(contentUrl);
		dest.writeString(contentPic);
		dest.writeString(contentSmallPic);
		dest.writeString(createTime);
		dest.writeString(readCount);
		dest.writeString(praiseCount);
		dest.writeString(collectFlag);
		dest.writeString(complaintFlag);
	}
}
